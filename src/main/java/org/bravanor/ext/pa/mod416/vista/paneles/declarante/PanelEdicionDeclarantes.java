/*
 * Builds the declarant edit form on an absolute layout. It holds the exercise, administration and
 * modality panels in a top row, then the identification data panel, the representative and summary
 * panels, and four action buttons. Each child is created lazily by its getter, which sets its
 * bounds and name, so inicializar and later callers share one instance. configuraPanel switches
 * between two layouts by declaration type: it resizes the panel, shows or hides the summary panel
 * and moves the representative panel. limpiar clears only the identification and representative
 * data.
 */
package org.bravanor.ext.pa.mod416.vista.paneles.declarante;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.mod416.vista.paneles.comun.PanelAdministracion;
import org.bravanor.ext.pa.mod416.vista.paneles.comun.PanelEjercicio;
import org.bravanor.ext.pa.mod416.vista.paneles.comun.PanelRepresentante;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosIdentificativos;

/**
 * Clase que corresponde al panel para la edicion de declarantes
 * 
 */
public class PanelEdicionDeclarantes extends JPanel {

	private static final long serialVersionUID = 1L;
	
	private PanelEjercicio panelEjercicio = null;
	private PanelAdministracion panelAdministracion = null;
	private PanelModalidad panelModalidad = null;
	private PanelDatosIdentificativos panelDatosIdentificativos = null;
	private PanelRepresentante panelRepresentante = null;
	private PanelResumenDeclarante panelResumenDeclarante = null;	
	private JButton jbtnNuevo ;
	private JButton jbtnModificar ;
	private JButton jbtnEliminar ;
	private JButton jbtnCancelar ;
	

	/**
	 * Constructor de la clase principal
	 * 
	 */
	public PanelEdicionDeclarantes() {
		super();
		inicializar();
	}

	private void inicializar(){
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "2.- Edición de declarante ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null); 
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		setLayout(null);
		// configuraPanel later sets the real height to 464 or 568, so these sizes are only
		// starting values.
		setSize(854, 387);
		setPreferredSize(new Dimension(854,462));
		setBorder(titledBorder);	

		
		// The top row spans x = 10 to 844: exercise runs 10 to 176, administration 180 to 503 and
		// modality 508 to 844.
		add(getPanelEjercicio(),null);
		add(getPanelAdministracion(),null);
		add(getPanelModalidad(),null);
		
		add(getPanelDatosIdentificativos(),null);
		add(getPanelRepresentante(),null);
		add(getPanelResumenDeclarante(),null);
		add(getJBtnNuevo());
		add(getJBtnModificar());
		add(getJBtnEliminar());
		add(getJBtnCancelar());
	}

	
	public PanelEjercicio getPanelEjercicio() {
		if (panelEjercicio == null) {
			panelEjercicio = new PanelEjercicio();
			panelEjercicio.setSize(166, 84);
			panelEjercicio.setName("ejercicioPanel");
			panelEjercicio.setLocation(new Point(10,22));
			panelEjercicio.setTitulo("Ejercicio");
		}
		return panelEjercicio;
	}
	
	
	public PanelAdministracion getPanelAdministracion(){
		if (panelAdministracion == null) {
			panelAdministracion = new PanelAdministracion();
			panelAdministracion.setSize(323, 84);
			panelAdministracion.setName("administracionPanel");
			panelAdministracion.setLocation(new Point(180,22));
		}
		return panelAdministracion;
	}
	
	public PanelModalidad getPanelModalidad(){
		if (panelModalidad == null) {
			panelModalidad = new PanelModalidad();
			panelModalidad.setSize(336, 84);
			panelModalidad.setName("modalidadPanel");
			panelModalidad.setLocation(new Point(508,22));
		}
		return panelModalidad;
	}
	
	public PanelDatosIdentificativos getPanelDatosIdentificativos(){
		if (panelDatosIdentificativos == null) {
			panelDatosIdentificativos = new PanelDatosIdentificativos();
			// Only the location is set here; the size comes from the panel's own defaults.
			panelDatosIdentificativos.setLocation(10,114);
			panelDatosIdentificativos.setTitulo("Datos identificativos");
		}
		return panelDatosIdentificativos;
	}
	
	public PanelRepresentante getPanelRepresentante(){
		if (panelRepresentante == null) {
			panelRepresentante = new PanelRepresentante();
			panelRepresentante.setSize(834, 134);
			panelRepresentante.setName("representantePanel");
			panelRepresentante.setLocation(new Point(10,288));
			panelRepresentante.setTitulo("Representante");
		}
		return panelRepresentante;
	}
	
	public PanelResumenDeclarante getPanelResumenDeclarante(){
		if (panelResumenDeclarante == null) {
			panelResumenDeclarante = new PanelResumenDeclarante();
			panelResumenDeclarante.setSize(834, 134);
			panelResumenDeclarante.setName("panelResumenDeclarante");
			// This panel sits at y = 288, the same spot as the representative panel.
			// configuraPanel either hides it or moves the representative panel to y = 428, so the
			// two never overlap.
			panelResumenDeclarante.setLocation(new Point(10,288));
		}
		return panelResumenDeclarante;
	}

	public JButton getJBtnNuevo(){
		if (jbtnNuevo == null){
			jbtnNuevo = new JButton("Añadir");
			// The component name comes from the shared action constant, which gives each button a
			// distinct name.
			jbtnNuevo.setName(JFrameModeloComun.Accion.ANADIR_DECLARANTE.toString());
			// The buttons are 110 wide and start 112 apart (218, 330, 442, 554), leaving 2-pixel
			// gaps on the row at y = 430.
			jbtnNuevo.setBounds(218, 430, 110, 23);
			jbtnNuevo.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jbtnNuevo;
	}
	public JButton getJBtnModificar(){
		if (jbtnModificar == null){
			jbtnModificar = new JButton("Modificar");
			jbtnModificar.setName(JFrameModeloComun.Accion.MODIFICAR_DECLARANTE.toString());
			jbtnModificar.setBounds(330, 430, 110, 23);
			jbtnModificar.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jbtnModificar;
	}
	
	public JButton getJBtnEliminar(){
		if (jbtnEliminar == null){
			jbtnEliminar = new JButton("Eliminar");
			jbtnEliminar.setName(JFrameModeloComun.Accion.ELIMINAR_DECLARANTE.toString());
			jbtnEliminar.setBounds(442, 430, 110, 23);
			jbtnEliminar.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jbtnEliminar;
	}
	
	public JButton getJBtnCancelar(){
		if (jbtnCancelar == null){
			jbtnCancelar = new JButton("Cancelar");
			jbtnCancelar.setName(JFrameModeloComun.Accion.CANCELAR_DECLARANTE.toString());
			jbtnCancelar.setBounds(554, 430, 110, 23);
			jbtnCancelar.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jbtnCancelar;
	}
	
	public void setVisibleBotones(boolean value){
		getJBtnNuevo().setVisible(value);
		getJBtnModificar().setVisible(value);
		getJBtnEliminar().setVisible(value);
		getJBtnCancelar().setVisible(value);
	}

	/**
	 * Añadir is enabled only when not editing; the other three buttons are enabled only while
	 * editing.
	 */
	public void setEditando(boolean value) {
		getJBtnNuevo().setEnabled(!value);
		getJBtnModificar().setEnabled(value);
		getJBtnEliminar().setEnabled(value);
		getJBtnCancelar().setEnabled(value);
	}
 
	public void addActionListenerBotones(ActionListener actionListener){
		getJBtnNuevo().addActionListener(actionListener);
		getJBtnModificar().addActionListener(actionListener);
		getJBtnEliminar().addActionListener(actionListener);
		getJBtnCancelar().addActionListener(actionListener);
	}

	/**
	 * With "C", the height is 464 so the buttons (430 + 23 = 453) fit. The summary is hidden, the
	 * representative panel stays at 288 and ends at 422, the buttons are shown and administration
	 * is disabled. With any other value, including null, the height is 568. The summary is shown
	 * from 288 to 422 and the representative panel moves to 428, ending at 562. The buttons are
	 * hidden because at y = 430 they would lie inside the representative panel, and administration
	 * is enabled.
	 */
	public void configuraPanel(String tipoDeclaracion) {
		if("C".equals(tipoDeclaracion)){
			setSize(854, 464);
			getPanelResumenDeclarante().setVisible(false);
			getPanelRepresentante().setLocation(10,288);
			setVisibleBotones(true);
			getPanelAdministracion().setEnabled(false);
		}else{
			setSize(854, 568);
			getPanelResumenDeclarante().setVisible(true);
			getPanelRepresentante().setLocation(10,428);
			setVisibleBotones(false);
			getPanelAdministracion().setEnabled(true);			
		}
	}

	/**
	 * The modality, exercise, administration and summary panels are left unchanged.
	 */
	public void limpiar() {
		getPanelDatosIdentificativos().limpiar();
		getPanelRepresentante().limpiar();
	}
}
