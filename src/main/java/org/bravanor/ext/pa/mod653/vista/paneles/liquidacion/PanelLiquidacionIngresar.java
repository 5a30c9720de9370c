package org.bravanor.ext.pa.mod653.vista.paneles.liquidacion;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.sucesiones.comun.vista.JFrameModeloSucesiones;
import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.liquidacion.PanelLiquidacionIngresarComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Contenedor de los componentes graficos del Total a ingresar
 * de la Liquidacion.
 */
public class PanelLiquidacionIngresar extends JPanel 
{
	private static final long serialVersionUID = 1L;

	/**
	 * Panel de ingresar comun a los modulos.
	 */
	private PanelLiquidacionIngresarComun panelLiquidacionIngresarComun = null;
	/**
	 * Label Ingresar ... (Bonificacion grupo I, II y III)
	 */
	private JLabel jlblBonificacionGrupoIyII = null;
	/**
	 * Label Ingresar ... (Deduccion por cuotas anteriores).
	 */
	private JLabel jlblCuotasAnteriores = null;
	/**
	 * JTextField Cantidad ingresada por Bonificacion grupo I, II y III.
	 */
	private JTextField jtxfBonificacionGrupoIyII = null;
	/**
	 * JTextField Cantidad ingresada por Deduccion por cuotas anteriores.
	 */
	private JTextField jtxfDeduccionCuotasAnteriores = null;


	public PanelLiquidacionIngresar() 
	{
	    inicializar();
	}
	
	private void inicializar()
	{
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Total a ingresar", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black) ;
		// With a null layout nothing computes sizes, so both the size and the preferred size are
		// set by hand. Changing one without the other breaks layout in some parents.
		setLayout(null) ;
		setSize(900, 230) ;
		setPreferredSize(new Dimension(900, 230)) ;
		setBorder(titledBorder) ;
		add(getJlblBonificacionGrupoIyII(), null) ;
		add(getJtxfBonificacionGrupoIyII(), null) ;
		add(getJlblCuotasAnteriores(), null) ;
		add(getJtxfDeduccionCuotasAnteriores(), null) ;
		// Added last and positioned by its getter at y = 57 + 1 = 58.
		add(getPanelLiquidacionIngresarComun(), null) ;
	}
	
	
	/**
	 * Obtencion del panel de Ingresar Comun a los modulos. 
	 * 
	 * @return Panel de ingresar comun a los modulos.
	 */
	public PanelLiquidacionIngresarComun getPanelLiquidacionIngresarComun() 
	{
		// Created on first call. Later calls and inicializar() all get the same instance, so
		// callers change the component that is on screen.
		if (panelLiquidacionIngresarComun == null) 
		{
			panelLiquidacionIngresarComun = new PanelLiquidacionIngresarComun( 0 );
			panelLiquidacionIngresarComun.setLocation(0, 57+1);
		}

		return panelLiquidacionIngresarComun;
	}
	
	
	/**
	 * Obtencion del Label Ingresar ... (Bonificacion grupo I, II y III).
	 * 
	 * @return El Label Ingresar ... (Bonificacion grupo I, II y III).
	 */
	public JLabel getJlblBonificacionGrupoIyII() 
	{
		if (jlblBonificacionGrupoIyII == null) 
		{
			jlblBonificacionGrupoIyII = new JLabel() ;
			jlblBonificacionGrupoIyII.setFont(new Font("Arial", Font.PLAIN, 12));
			// The dot leader is longer than the 674 px label. JLabel cuts overflowing text with an
			// ellipsis, so the dots run up to about x = 682, just left of the amount field at x =
			// 688.
			jlblBonificacionGrupoIyII.setText("Bonificaci\u00f3n grupo I, II y III ............................................................................................................................................................................................................................................") ;
			jlblBonificacionGrupoIyII.setBounds(8, 21, 674, 23) ;
		}
		return jlblBonificacionGrupoIyII ;
	}
	
	
	/**
	 * Obtencion del Label Ingresar ... (Deduccion por cuotas anteriores).
	 * 
	 * @return El Label Ingresar ... (Deduccion por cuotas anteriores).
	 */
	public JLabel getJlblCuotasAnteriores() 
	{
		if (jlblCuotasAnteriores == null) 
		{
			jlblCuotasAnteriores = new JLabel() ;
			jlblCuotasAnteriores.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblCuotasAnteriores.setText("Cuotas anteriores  ................................................................................................................................................................................................................................................") ;
			// Same row pattern as the bonus line, 27 px lower, lining up with the field at y = 49.
			jlblCuotasAnteriores.setBounds(8, 48, 675, 23) ;
		}
		return jlblCuotasAnteriores ;
	}
	
	
	/**
	 * Obtencion del JTextField de la Cantidad a ingresar por Bonificacion grupo I, II y III.
	 * 
	 * @return El JTextField de la Cantidad a ingresar por Bonificacion grupo I, II y III.
	 */
	public JTextField getJtxfBonificacionGrupoIyII() 
	{
		if (jtxfBonificacionGrupoIyII == null)
		{
			jtxfBonificacionGrupoIyII = new JTextField() ;
			// Display-only: not editable and not focusable, so Tab skips it. The special
			// background marks it as read-only. The value can only be set from code.
			jtxfBonificacionGrupoIyII.setEditable(false) ;
			jtxfBonificacionGrupoIyII.setBounds(688, 22, 170, 20) ;
			jtxfBonificacionGrupoIyII.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfBonificacionGrupoIyII.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfBonificacionGrupoIyII.setFocusable(false);
			jtxfBonificacionGrupoIyII.setHorizontalAlignment(JTextField.RIGHT);
			jtxfBonificacionGrupoIyII.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfBonificacionGrupoIyII ;
	}
	
	
	/**
	 * Obtencion del JTextField de la Cantidad a ingresar por Deduccion por cuotas anteriores.
	 * 
	 * @return El JTextField de la Cantidad a ingresar por Deduccion por cuotas anteriores.
	 */
	public JTextField getJtxfDeduccionCuotasAnteriores() 
	{
		if (jtxfDeduccionCuotasAnteriores == null)
		{
			jtxfDeduccionCuotasAnteriores = new JTextField() ;
			jtxfDeduccionCuotasAnteriores.setEditable(false) ;
			jtxfDeduccionCuotasAnteriores.setBounds(688, 49, 170, 20) ;
			jtxfDeduccionCuotasAnteriores.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfDeduccionCuotasAnteriores.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfDeduccionCuotasAnteriores.setFocusable(false);
			jtxfDeduccionCuotasAnteriores.setHorizontalAlignment(JTextField.RIGHT);
			jtxfDeduccionCuotasAnteriores.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfDeduccionCuotasAnteriores ;
	}	
	
	
	/**
	 * Limpia los importes de la solapa de Total a ingresar y, si se
	 * indica, tambien el panel de ingresar comun.
	 * 
	 * @param limpiarPanelLiquidacionIngresarComun	Indica si se ha de limpiar
	 * 								tambien el panel de ingresar comun.
	 */
	public void limpiarPanelLiquidacionIngresar( boolean limpiarPanelLiquidacionIngresarComun ) 
	{
		// Clears only the text. The common panel keeps its values unless the flag is true.
		getJtxfBonificacionGrupoIyII().setText("");
		getJtxfDeduccionCuotasAnteriores().setText("");
		
		if( limpiarPanelLiquidacionIngresarComun )
			getPanelLiquidacionIngresarComun().limpiarPanelLiquidacionIngresarComun();
	}
	
}
