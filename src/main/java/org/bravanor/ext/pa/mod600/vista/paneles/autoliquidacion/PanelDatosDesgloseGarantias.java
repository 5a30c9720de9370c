/*
 * Builds a fixed-size panel, titled with the tax base breakdown, that shows four amounts
 * (principal, interest, costs and other), each on a row that pairs a dotted caption with a
 * right-aligned text field. The constructor runs inicializar, which sets an absolute layout and
 * the titled border and adds every component by calling its getter. Each getter creates its
 * component on the first call and returns that same instance afterwards, so the constructor is
 * what builds all nine. Callers reach the fields through the public getters to read or fill them,
 * and setLimpiarDesgloseGarantias blanks all four amounts.
 */
package org.bravanor.ext.pa.mod600.vista.paneles.autoliquidacion;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.transmisiones.comun.logica.ConstantesTransmisiones;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Panel que contiene los campos relativos al desglose de la base imponible
 */
public class PanelDatosDesgloseGarantias extends JPanel{

	private static final long serialVersionUID = 1L;

	/**
	 * Each component field stays null until its matching getter creates it, so the getters, not
	 * the fields, are the way to reach a component.
	 */
	private JLabel jlblEtiquetaSubtitulo = null;
	private JLabel jlblPrincipal = null;
	private JTextField jtxfPrincipal = null;
	private JLabel jlblIntereses = null;
	private JTextField jtxfIntereses = null;
	private JLabel jlblCostas = null;
	private JTextField jtxfCostas = null;
	private JLabel jlblOtros = null;
	private JTextField jtxfOtros = null;
	
	
	public PanelDatosDesgloseGarantias(){
		super();
		inicializar();
	}
	
	/**
	 * Inicializa el panel 
	 */
	private void inicializar() {
		
		// With a null layout every child is placed by its own setBounds. setPreferredSize gives an
		// enclosing layout manager the 436 by 145 size to reserve, because the null layout does
		// not derive a size from the children.
		setLayout(null);
		setSize(436, 145);
		setPreferredSize(new Dimension(436, 145));
		
		// With a null inner border the look and feel draws its default titled border; the null
		// font and color passed here are replaced by the two setters below.
		TitledBorder border = BorderFactory.createTitledBorder(null, "Desglose de la base imponible", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
	    border.setTitleFont(new Font("Arial", Font.BOLD, 12)); 
	    border.setTitleColor(Color.black);
	    setBorder(border);
	    
		// Each call goes through a getter, so this is where the components are first created; the
		// add order only sets stacking, and position comes from each component's bounds.
		add(getJlblEtiquetaSubtitulo(), null);
		add(getJlblPrincipal(), null);
		add(getJtxfPrincipal(), null);
		add(getJlblIntereses(), null);
		add(getJtxfIntereses(), null);
		add(getJlblCostas(), null);
		add(getJtxfCostas(), null);
		add(getJlblOtros(), null);
		add(getJtxfOtros(), null);
		
	}

	public JLabel getJlblEtiquetaSubtitulo() {
		
		if(jlblEtiquetaSubtitulo == null){
			
			jlblEtiquetaSubtitulo = new JLabel();
			jlblEtiquetaSubtitulo.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblEtiquetaSubtitulo.setText("(Garantía hipotecaria y otros derechos de garantía)");
			// The subtitle row at y 14 sits above the four amount rows.
			jlblEtiquetaSubtitulo.setBounds(10, 14, 300, 23);
			
		}
		
		return jlblEtiquetaSubtitulo;
		
	}

	
	public JLabel getJlblPrincipal() {
		
		if(jlblPrincipal == null){
			
			jlblPrincipal = new JLabel();
			jlblPrincipal.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblPrincipal.setText("Principal ...............................................................................................");
			// Caption column: each label starts at x 10 and is 288 wide, ending at 298, just left
			// of the fields at x 300. The rows step 23 pixels (42, 65, 88, 111), so the last field
			// ends at 131, inside the 145 pixel height.
			jlblPrincipal.setBounds(10, 42, 288, 23);
			
		}
		
		return jlblPrincipal;
		
	}

	
	public JTextField getJtxfPrincipal() {
		
		if(jtxfPrincipal == null){
			
			jtxfPrincipal = new JTextField();
			// Amount fields are 120 wide and end at x 420, inside the 436 wide panel, and sit on
			// the same y as their caption.
			jtxfPrincipal.setBounds(300, 42, 120, 20);
			jtxfPrincipal.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfPrincipal.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			// setFocusable(false) keeps keyboard focus and tab traversal off the field. The
			// background constant marks it as a non-focusable box, and right alignment lines up
			// the figures.
			jtxfPrincipal.setFocusable(false);
			jtxfPrincipal.setHorizontalAlignment(JTextField.RIGHT);
			// Attaches the popup menu returned by SwingUtils.getMenuEmergente; all four amount
			// fields get it.
			jtxfPrincipal.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		
		return jtxfPrincipal;
		
	}

	
	public JLabel getJlblIntereses() {
		
		if(jlblIntereses == null){
			
			jlblIntereses = new JLabel();
			jlblIntereses.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblIntereses.setText("Intereses ....................................................................................................");
			jlblIntereses.setBounds(10, 65, 288, 23);
			
		}
		
		return jlblIntereses;
		
	}


	public JTextField getJtxfIntereses() {
		
		if(jtxfIntereses == null){
			
			jtxfIntereses = new JTextField();
			// Same setup as the principal field, one row lower at y 65.
			jtxfIntereses.setBounds(300, 65, 120, 20);
			jtxfIntereses.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfIntereses.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfIntereses.setFocusable(false);
			jtxfIntereses.setHorizontalAlignment(JTextField.RIGHT);
			jtxfIntereses.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		
		return jtxfIntereses;
		
	}

	
	public JLabel getJlblCostas() {
		
		if(jlblCostas == null){
			
			jlblCostas = new JLabel();
			jlblCostas.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblCostas.setText("Costas ..........................................................................................................");
			jlblCostas.setBounds(10, 88, 288, 23);
			
		}
		
		return jlblCostas;
		
	}

	
	public JTextField getJtxfCostas() {
		
		if(jtxfCostas == null){
			
			jtxfCostas = new JTextField();
			// Same setup again at y 88.
			jtxfCostas.setBounds(300, 88, 120, 20);
			jtxfCostas.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfCostas.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfCostas.setFocusable(false);
			jtxfCostas.setHorizontalAlignment(JTextField.RIGHT);
			jtxfCostas.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		
		return jtxfCostas;
		
	}

	public JLabel getJlblOtros() {
		
		if(jlblOtros == null){
			
			jlblOtros = new JLabel();
			jlblOtros.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblOtros.setText("Otros .......................................................................................................");
			jlblOtros.setBounds(10, 111, 288, 23);
			
		}
		
		return jlblOtros;
		
	}

	
	public JTextField getJtxfOtros() {
		
		if(jtxfOtros == null){
			
			jtxfOtros = new JTextField();
			// Last amount row at y 111, ending at 131 inside the panel height.
			jtxfOtros.setBounds(300, 111, 120, 20);
			jtxfOtros.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfOtros.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfOtros.setFocusable(false);
			jtxfOtros.setHorizontalAlignment(JTextField.RIGHT);
			jtxfOtros.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		
		return jtxfOtros;
		
	}

	
	/**
	 * Empties only the four amount fields; the captions, subtitle, colors and focus settings stay
	 * as they are.
	 */
	public void setLimpiarDesgloseGarantias(){
		
		this.getJtxfPrincipal().setText("");
		this.getJtxfIntereses().setText("");
		this.getJtxfCostas().setText("");
		this.getJtxfOtros().setText("");
		
	}
	
	
}
