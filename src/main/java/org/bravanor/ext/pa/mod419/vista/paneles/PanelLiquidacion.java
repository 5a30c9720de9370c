/*
 * Builds the "3 - Liquidación" form: a lazily created entity sub-panel at the top, then four rows
 * near the bottom (boxes 01 to 04), each made of a caption, a black box-number tag and a
 * right-aligned amount field. Every child is built once by its getter, cached in a field, and
 * placed with absolute bounds because the panel uses no layout manager. Boxes 01 and 04 are
 * display-only, while 02 and 03 accept input. The panel computes no amounts: callers read and
 * write the fields through the getters, and reach the entity list and editor through the
 * delegating methods at the end.
 */
package org.bravanor.ext.pa.mod419.vista.paneles;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.mod419.logica.dto.Entidad;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PanelLiquidacion extends JPanel {

	private static final long serialVersionUID = -9091707310924587991L;
	
	/**
	 * Created on first access by getPanelEntidades419(); every entity-related method below goes
	 * through that getter, so none of them sees a null here.
	 */
	private PanelEntidades419 panelEntidades419;
	private JLabel jlblTotalGrupoEntidades 						= null;
	private JLabel jlblCuotasIgicCompensarPeriodosAnteriores	= null;
	private JLabel jlblDeducir									= null;
	private JLabel jlblResultadoAutoliquidacion					= null;
	/**
	 * The "Casilla" labels show only the box numbers "01" to "04" as white-on-black tags beside
	 * the amount fields.
	 */
	private JLabel jlblCasillaTotalGrupoEntidades				= null;
	private JLabel jlblCasillaCuotasIgicCompensarPeriodosAnteriores = null;
	private JLabel jlblCasillaDeducir							= null;
	private JLabel jlblCasillaResultadoAutoliquidacion			= null;
	/**
	 * Amount fields for boxes 01 to 04; their text is set and read by callers, because nothing in
	 * this class fills them.
	 */
	private JTextField jtxfTotalGrupoEntidades					= null;
	private JTextField jtxfCuotasIgicCompensarPeriodosAnteriores = null;
	private JTextField jtxfDeducir								= null;
	private JTextField jtxfResultadoAutoliquidacion				= null;

	/**
	 * Constructor principal
	 */
	public PanelLiquidacion() {
		super();
		// Children are built during construction, so the first call to any getter from outside
		// returns the instance that is already on screen.
		inicializar();
	}
	
	private void inicializar() {
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, 
				"3 - Liquidaci\u00f3n", 
				TitledBorder.DEFAULT_JUSTIFICATION, 
				TitledBorder.DEFAULT_POSITION, 
				null, 
				null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
        titledBorder.setTitleColor(Color.black);
        
		this.setBorder(titledBorder);
		
		// With a null layout every child keeps exactly the bounds its getter gives it, so moving
		// one row means editing the Rectangle values by hand.
		this.setLayout(null);
		// 834x450 leaves room for the entity panel at the top and the four rows, whose last one
		// ends at y 419 + 20 = 439.
		this.setDimension(new Dimension(834, 450));

		this.add(getPanelEntidades419());
		
		// Totales 
		this.add(getJlblTotalGrupoEntidades(), null);
		this.add(getJlblCasillaTotalGrupoEntidades(), null);
		this.add(getJtxfTotalGrupoEntidades(), null);
		
		// Cuotas I.G.I.C. a compensar de períodos anteriores
		this.add(getJlblCuotasIgicCompensarPeriodosAnteriores(), null);
		this.add(getJlblCasillaCuotasIgicCompensarPeriodosAnteriores(), null);
		this.add(getJtxfCuotasIgicCompensarPeriodosAnteriores(), null);
		
		
		// A deducir
		this.add(getJlblDeducir(), null);
		this.add(getJlblCasillaDeducir(), null);
		this.add(getJtxfDeducir(), null);

		// Autoliquidación integrada
		this.add(getJlblResultadoAutoliquidacion(), null);
		this.add(getJlblCasillaResultadoAutoliquidacion(), null);
		this.add(getJtxfResultadoAutoliquidacion(), null);
	}
	
	/**
	 * Sets the size for absolute-positioned parents and the preferred size for parents that use a
	 * layout manager or scroll pane; setting only one would let the other fall back to the
	 * default.
	 */
	public void setDimension(Dimension dimension) {
		super.setSize(dimension);
		super.setPreferredSize(dimension);
	}

	/**
	 * The first call creates the panel, gives its relation sub-panel the entity panel itself
	 * through setPadre, and places it at (3, 15), just under the titled border's caption.
	 */
	public PanelEntidades419 getPanelEntidades419() {
		if (this.panelEntidades419 == null) {
			this.panelEntidades419 = new PanelEntidades419();
			this.panelEntidades419.getPanelRelacionEntidades().setPadre(this.panelEntidades419);
			this.panelEntidades419.setLocation(new java.awt.Point(3, 15));
		}
		return this.panelEntidades419;
	}
	
	public JLabel getJlblTotalGrupoEntidades() {
		if (this.jlblTotalGrupoEntidades == null) {
			this.jlblTotalGrupoEntidades = new JLabel();
			this.jlblTotalGrupoEntidades.setFont(new Font("Arial", 1, 12));
			this.jlblTotalGrupoEntidades.setText("Total Grupo de Entidades ..................");
			// Captions are right-aligned to the tags by hand: 383 + 198 = 581, and the other rows
			// use 224 + 357, 133 + 448 and 282 + 300, all ending at about 581, two pixels before
			// the tag at x 583.
			this.jlblTotalGrupoEntidades.setBounds(new Rectangle(383, 355, 198, 16));
		}
		return this.jlblTotalGrupoEntidades;
	}
	
	public JLabel getJlblCasillaTotalGrupoEntidades() {
		if (this.jlblCasillaTotalGrupoEntidades == null) {
			// setOpaque(true) is needed for the black background to be painted, since a JLabel is
			// transparent by default.
			this.jlblCasillaTotalGrupoEntidades = new JLabel("01");
			this.jlblCasillaTotalGrupoEntidades.setOpaque(true);
			this.jlblCasillaTotalGrupoEntidades.setHorizontalAlignment(SwingConstants.CENTER);
			this.jlblCasillaTotalGrupoEntidades.setForeground(Color.WHITE);
			this.jlblCasillaTotalGrupoEntidades.setFont(new Font("Arial", Font.BOLD, 12));
			this.jlblCasillaTotalGrupoEntidades.setBackground(Color.BLACK);
			// Each row is 20 px high and the next row starts 22 px lower (353, 375, 397, 419); the
			// 16 px captions sit 2 px lower to centre them in the row.
			this.jlblCasillaTotalGrupoEntidades.setBounds(new Rectangle(583, 353, 20, 20));
		}
		return this.jlblCasillaTotalGrupoEntidades;
	}
	
	public JTextField getJtxfTotalGrupoEntidades() {
		if (this.jtxfTotalGrupoEntidades == null) {
			this.jtxfTotalGrupoEntidades = new JTextField();
			this.jtxfTotalGrupoEntidades.setFont(new Font("Arial", Font.PLAIN, 12));
			// Box 01 cannot take focus or be edited, and it has the pale yellow background that is
			// also used for box 04.
			this.jtxfTotalGrupoEntidades.setFocusable(false);
			this.jtxfTotalGrupoEntidades.setEditable(false);
			this.jtxfTotalGrupoEntidades.setHorizontalAlignment(SwingConstants.RIGHT);
			this.jtxfTotalGrupoEntidades.setPreferredSize(new java.awt.Dimension(140, 20));
			this.jtxfTotalGrupoEntidades.setBounds(new Rectangle(607, 353, 140, 20));
			this.jtxfTotalGrupoEntidades.setBackground(new Color(255, 255, 216));
		}
		return this.jtxfTotalGrupoEntidades;
	}
	
	public JLabel getJlblCuotasIgicCompensarPeriodosAnteriores() {
		if (this.jlblCuotasIgicCompensarPeriodosAnteriores == null) {
			this.jlblCuotasIgicCompensarPeriodosAnteriores = new JLabel();
			this.jlblCuotasIgicCompensarPeriodosAnteriores.setFont(new Font("Arial", Font.PLAIN, 12));
			this.jlblCuotasIgicCompensarPeriodosAnteriores.setText("Cuotas de I.G.I.C. a compensar de períodos anteriores ..................");
			this.jlblCuotasIgicCompensarPeriodosAnteriores.setBounds(new Rectangle(224, 377, 357, 16));
		}
		return this.jlblCuotasIgicCompensarPeriodosAnteriores;
	}
	
	public JLabel getJlblCasillaCuotasIgicCompensarPeriodosAnteriores() {
		if (this.jlblCasillaCuotasIgicCompensarPeriodosAnteriores == null) {
			this.jlblCasillaCuotasIgicCompensarPeriodosAnteriores = new JLabel("02");
			this.jlblCasillaCuotasIgicCompensarPeriodosAnteriores.setOpaque(true);
			this.jlblCasillaCuotasIgicCompensarPeriodosAnteriores.setHorizontalAlignment(SwingConstants.CENTER);
			this.jlblCasillaCuotasIgicCompensarPeriodosAnteriores.setForeground(Color.WHITE);
			this.jlblCasillaCuotasIgicCompensarPeriodosAnteriores.setFont(new Font("Arial", Font.BOLD, 12));
			this.jlblCasillaCuotasIgicCompensarPeriodosAnteriores.setBackground(Color.BLACK);
			this.jlblCasillaCuotasIgicCompensarPeriodosAnteriores.setBounds(new Rectangle(583, 375, 20, 20));
		}
		return this.jlblCasillaCuotasIgicCompensarPeriodosAnteriores;
	}
	
	public JTextField getJtxfCuotasIgicCompensarPeriodosAnteriores() {
		if (this.jtxfCuotasIgicCompensarPeriodosAnteriores == null) {
			this.jtxfCuotasIgicCompensarPeriodosAnteriores = new JTextField();
			this.jtxfCuotasIgicCompensarPeriodosAnteriores.setFont(new Font("Arial", Font.PLAIN, 12));
			// Box 02 is an editable white field, unlike boxes 01 and 04.
			this.jtxfCuotasIgicCompensarPeriodosAnteriores.setHorizontalAlignment(SwingConstants.RIGHT);
			this.jtxfCuotasIgicCompensarPeriodosAnteriores.setBackground(Color.white);
			this.jtxfCuotasIgicCompensarPeriodosAnteriores.setPreferredSize(new java.awt.Dimension(140, 20));
			this.jtxfCuotasIgicCompensarPeriodosAnteriores.setBounds(new Rectangle(607, 375, 140, 20));
			// Boxes 02 and 03 are the only fields that get the shared popup menu from SwingUtils.
			this.jtxfCuotasIgicCompensarPeriodosAnteriores.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return this.jtxfCuotasIgicCompensarPeriodosAnteriores;
	}
	
	public JLabel getJlblDeducir() {
		if (this.jlblDeducir == null) {
			this.jlblDeducir = new JLabel();
			this.jlblDeducir.setFont(new Font("Arial", Font.PLAIN, 12));
			this.jlblDeducir.setText("A deducir (exclusivamente en caso de autoliquidación complementaria) ..................");
			this.jlblDeducir.setBounds(new Rectangle(133, 399, 448, 16));
		}
		return this.jlblDeducir;
	}
	
	public JLabel getJlblCasillaDeducir() {
		if (this.jlblCasillaDeducir == null) {
			this.jlblCasillaDeducir = new JLabel("03");
			this.jlblCasillaDeducir.setOpaque(true);
			this.jlblCasillaDeducir.setHorizontalAlignment(SwingConstants.CENTER);
			this.jlblCasillaDeducir.setForeground(Color.WHITE);
			this.jlblCasillaDeducir.setFont(new Font("Arial", Font.BOLD, 12));
			this.jlblCasillaDeducir.setBackground(Color.BLACK);
			this.jlblCasillaDeducir.setBounds(new Rectangle(583, 397, 20, 20));
		}
		return this.jlblCasillaDeducir;
	}
	
	public JTextField getJtxfDeducir() {
		if (this.jtxfDeducir == null) {
			this.jtxfDeducir = new JTextField();
			this.jtxfDeducir.setFont(new Font("Arial", Font.PLAIN, 12));
			this.jtxfDeducir.setHorizontalAlignment(SwingConstants.RIGHT);
			this.jtxfDeducir.setBackground(Color.white);
			this.jtxfDeducir.setPreferredSize(new java.awt.Dimension(140, 20));
			this.jtxfDeducir.setBounds(new Rectangle(607, 397, 140, 20));
			this.jtxfDeducir.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return this.jtxfDeducir;
	}

	public JLabel getJlblResultadoAutoliquidacion() {
		if (this.jlblResultadoAutoliquidacion == null) {
			this.jlblResultadoAutoliquidacion = new JLabel();
			this.jlblResultadoAutoliquidacion.setFont(new Font("Arial", Font.BOLD, 12));
			// The caption shows the formula 1-2-3, but this class does not compute it; whoever
			// fills box 04 has to apply it.
			this.jlblResultadoAutoliquidacion.setText("Resultado Autoliquidación Integrada (1-2-3) ............................");
			this.jlblResultadoAutoliquidacion.setBounds(new Rectangle(282, 421, 300, 16));
		}
		return this.jlblResultadoAutoliquidacion;
	}
	
	public JLabel getJlblCasillaResultadoAutoliquidacion() {
		if (this.jlblCasillaResultadoAutoliquidacion == null) {
			this.jlblCasillaResultadoAutoliquidacion = new JLabel("04");
			this.jlblCasillaResultadoAutoliquidacion.setOpaque(true);
			this.jlblCasillaResultadoAutoliquidacion.setHorizontalAlignment(SwingConstants.CENTER);
			this.jlblCasillaResultadoAutoliquidacion.setForeground(Color.WHITE);
			this.jlblCasillaResultadoAutoliquidacion.setFont(new Font("Arial", Font.BOLD, 12));
			this.jlblCasillaResultadoAutoliquidacion.setBackground(Color.BLACK);
			this.jlblCasillaResultadoAutoliquidacion.setBounds(new Rectangle(583, 419, 20, 20));
		}
		return this.jlblCasillaResultadoAutoliquidacion;
	}
	
	
	public JTextField getJtxfResultadoAutoliquidacion() {
		if (this.jtxfResultadoAutoliquidacion == null) {
			this.jtxfResultadoAutoliquidacion = new JTextField();
			this.jtxfResultadoAutoliquidacion.setFont(new Font("Arial", Font.PLAIN, 12));
			// Display-only, like box 01: it is skipped by focus traversal and the user cannot type
			// into it.
			this.jtxfResultadoAutoliquidacion.setFocusable(false);
			this.jtxfResultadoAutoliquidacion.setEditable(false);
			this.jtxfResultadoAutoliquidacion.setHorizontalAlignment(SwingConstants.RIGHT);
			this.jtxfResultadoAutoliquidacion.setBackground(new Color(255, 255, 216));
			this.jtxfResultadoAutoliquidacion.setPreferredSize(new java.awt.Dimension(140, 20));
			this.jtxfResultadoAutoliquidacion.setBounds(new Rectangle(607, 419, 140, 20));
		}
		return this.jtxfResultadoAutoliquidacion;
	}
	
	// Gestión de las entidades
	public JTextField getJtxfNifEntidad() {
		// These accessors go through getPanelEntidades419() to the editor sub-panel, so callers
		// can reach the entity fields without knowing how the panels are nested.
		return getPanelEntidades419().getPanelEdicionEntidad().getJtxfNif(); 
	}
	
	public JTextField getJtxfNombreEntidad() {
		return getPanelEntidades419().getPanelEdicionEntidad().getJtxfNombre();
	}
	
	public JTextField getJtxfJustificanteEntidad() {
		return getPanelEntidades419().getPanelEdicionEntidad().getJtxfJustificante();
	}
	
	public JTextField getJtxfResultadoEntidad() {
		return getPanelEntidades419().getPanelEdicionEntidad().getJtxfResultado();
	}
	
	public JCheckBox getJChkSinActividadEntidad() {
		return getPanelEntidades419().getPanelEdicionEntidad().getJChkSinActividad();
	}

	public Entidad getEntidadSeleccionada() {
		// The cast adds no check of its own: a null from the entity panel passes through, and any
		// object of another type throws ClassCastException.
		return (Entidad)getPanelEntidades419().getEntidadSeleccionada();
	}

	public void seleccionaEntidad(Entidad entidad) {
		// Selection, adding and clearing are all sent to the relation sub-panel, while
		// setEntidades goes to the entity panel itself.
		getPanelEntidades419().getPanelRelacionEntidades().seleccionaEntidad(entidad);
	}
	
	public void addEntidad(Entidad entidad) {
		getPanelEntidades419().getPanelRelacionEntidades().addEntidad(entidad);
	}
	
	public void setEntidades(List<Entidad> entidades) {
		getPanelEntidades419().setEntidades(entidades);
	}
	
	public void setEnabledSinActividad(boolean enabled) {
		// Changes only the checkbox; the other entity fields keep their state.
		getPanelEntidades419().getPanelEdicionEntidad().getJChkSinActividad().setEnabled(enabled);
	}
	
	public void limpiarSeleccion(boolean repintar) {
		getPanelEntidades419().getPanelRelacionEntidades().limpiarSeleccion(repintar);
	}
	
	/**
	 * Does not call super.setEnabled, so this panel's own enabled flag stays as it was; only the
	 * five entity editor controls and the entity panel are switched, and the fields for boxes 01
	 * to 04 are left untouched.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		this.getJtxfNifEntidad().setEnabled(enabled);
		this.getJtxfNombreEntidad().setEnabled(enabled);
		this.getJtxfJustificanteEntidad().setEnabled(enabled);
		this.getJtxfResultadoEntidad().setEnabled(enabled);
		this.getJChkSinActividadEntidad().setEnabled(enabled);
		this.getPanelEntidades419().setEnabled(enabled);
	}
	
}
