/*
 * Builds the edit form for one last-quarter heading row: four labelled boxes in columns that line
 * up with the table above, plus a boxed footnote with an icon. Each component is created by its
 * getter on first use and cached in a field. addPaneles puts them all on the panel, hides the
 * inherited add and delete buttons, and moves the modify and cancel buttons. The heading and
 * resulting-quota boxes are read-only and yellow. The supplied-quota and day-count boxes stay
 * editable, and setEnabledCasillasUltimoTrimestre turns just those two on or off.
 */
package org.bravanor.ext.pa.mod421.vista.paneles.epigrafes.utrimestre;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.mod421.vista.paneles.PanelHoja;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEdicionEntidad;

/**
 * Panel de edición en epígrafe cálculo casillas último trimestre
 * 
 *
 */
public class PanelEdicionCalculoCasillaUltimoTrimestre
	extends PanelEdicionEntidad {
	
	private static final long serialVersionUID = 1L;
	
	// ATRIBUTOS
	
	private JTextField jtxfEpigrafe;
	private JTextField jtxfCuotaSoportada;
	private JTextField jtxfNumeroDiasEjercicio;
	private JTextField jtxfCuotaResultante;
	
	private JLabel jlblEpigrafe;
	private JLabel jlblCuotaSoportada;
	private JLabel jlblNumeroDiasEjercicio;
	private JLabel jlblCuotaResultante;
	
	private JLabel jlblInformacion;
	private JLabel jlblIconoInformacion;
	
	/**
	 * Constructor por defecto
	 */
	public PanelEdicionCalculoCasillaUltimoTrimestre() {
		// Passes the shared edition size, 850 by 240, so this panel has the same width as the
		// relation panel above it.
		this( "Editor Cuotas soportadas o satisfechas en el ejercicio por operaciones corrientes",
			  PanelCalculoCasillasUltimoTrimestre.ANCHO_PANEL_RELACION_EDICION, 
			  PanelCalculoCasillasUltimoTrimestre.ALTO_PANEL_EDICION );
	}

	/**
	 * Constructor con parámetros
	 * 
	 * @param titulo - Título que tendrá el panel
	 * @param ancho - Ancho que tendrá el panel
	 * @param alto - Alto que tendrá el panel
	 */
	public PanelEdicionCalculoCasillaUltimoTrimestre( String titulo, int ancho, int alto ) {

		super(titulo, ancho, alto);
	}

	@Override
	public void addPaneles() {
		
		// AÑADIR ETIQUETAS
		
		this.add(getJlblEpigrafe(), null);
		this.add(getJlblCuotaSoportada(), null);
		this.add(getJlblNumeroDiasEjercicio(), null);
		this.add(getJlblCuotaResultante(), null);
		
		// AÑADIR RECUADROS
		
		this.add(getJtxfEpigrafe(), null);
		this.add(getJtxfCuotaSoportada(), null);
		this.add(getJtxfNDiasEjercicio(), null);
		this.add(getJtxfCuotaResultante(), null);
		
		//AÑADIR INFORMACIÓN
		
		this.add(getJlblInformacion(), null);
		this.add(getJlblIconoInformacion(), null);
		
		// QUITAR AÑADIR Y ELIMINAR
		
		getJBtnAnadir().setVisible(Boolean.FALSE);
		getJBtnEliminar().setVisible(Boolean.FALSE);
		
		// RECOLOCAR MODIFICAR Y CANCELAR
		
		getJBtnModificar().setLocation(
				getJBtnModificar().getBounds().x + 10, 
				getJBtnModificar().getBounds().y);
		
		// Cancel moves 100 pixels left while modify moves 10 right, closing the gap left by the
		// hidden add and delete buttons. The y is read from the modify button, so both end on the
		// same row.
		getJBtnCancelar().setLocation(
				getJBtnCancelar().getBounds().x - 100, 
				getJBtnModificar().getBounds().y);
	}
		
	// ETIQUETAS
	
	public JLabel getJlblEpigrafe() {
	
		if (jlblEpigrafe == null) {
		
			jlblEpigrafe = new JLabel();
			jlblEpigrafe.setHorizontalAlignment(SwingConstants.CENTER);
			jlblEpigrafe.setText("Epígrafe");
			jlblEpigrafe.setFont(new Font("Arial",Font.BOLD,12));
			// The label x positions 55, 200, 435 and 580 match the x of the boxes at y 80, so each
			// heading sits over its own box.
			jlblEpigrafe.setBounds(55, 50, 130, 15);
		}
		
		return jlblEpigrafe;
	}
	
	public JLabel getJlblCuotaSoportada() {
		if (jlblCuotaSoportada == null) {
			jlblCuotaSoportada = new JLabel();
			jlblCuotaSoportada.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCuotaSoportada.setText("Cuota soportada");
			jlblCuotaSoportada.setFont(new Font("Arial",Font.BOLD,12));
			jlblCuotaSoportada.setBounds(200, 50, 212, 15);
		}
		
		return jlblCuotaSoportada;
	}
	
	public JLabel getJlblNumeroDiasEjercicio() {
		
		if (jlblNumeroDiasEjercicio == null) {
			
			jlblNumeroDiasEjercicio = new JLabel();
			jlblNumeroDiasEjercicio.setHorizontalAlignment(SwingConstants.CENTER);
			jlblNumeroDiasEjercicio.setText("<html>Número de días de <br> ejercicio actividad * </html>");
			jlblNumeroDiasEjercicio.setFont(new Font("Arial",Font.BOLD,12));
			// The two-line HTML text needs 30 pixels of height, so it starts at y 42 instead of
			// 50. Its centre at 57 then matches the 57.5 centre of the one-line labels.
			jlblNumeroDiasEjercicio.setBounds(435, 42, 130, 30);
		}
		
		return jlblNumeroDiasEjercicio;
	}
	
	public JLabel getJlblCuotaResultante() {
		
		if (jlblCuotaResultante == null) {
			
			jlblCuotaResultante = new JLabel();
			jlblCuotaResultante.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCuotaResultante.setText("Cuota resultante");
			jlblCuotaResultante.setFont(new Font("Arial",Font.BOLD,12));
			jlblCuotaResultante.setBounds(580, 50, 220, 15);
		}
		
		return jlblCuotaResultante;
	}
	
	// RECUADROS
	
	public JTextField getJtxfEpigrafe() {
		
		if (jtxfEpigrafe == null) {
			
			jtxfEpigrafe = new JTextField();
			// The heading is only shown and can't be typed in; the two read-only boxes of this
			// form share this yellow background.
			jtxfEpigrafe.setEditable(Boolean.FALSE);
			jtxfEpigrafe.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfEpigrafe.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfEpigrafe.setBounds(55, 80, 130, 20);
			jtxfEpigrafe.setBackground(new Color(255, 255, 216)); // Tonalidad color amarillo
		}
		
		return jtxfEpigrafe;
	}
	
	public JTextField getJtxfCuotaSoportada() {
		
		if (jtxfCuotaSoportada == null) {
			
			jtxfCuotaSoportada = new JTextField();
			// Editable box. setEnabledCasillasUltimoTrimestre later switches its background
			// between white and the disabled colour.
			jtxfCuotaSoportada.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfCuotaSoportada.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfCuotaSoportada.setBounds(200, 80, 220, 20);
			jtxfCuotaSoportada.setBackground(new Color(255, 255, 255)); // Tonalidad color blanco oficial
		}
		
		return jtxfCuotaSoportada;
	}
	
	public JTextField getJtxfNDiasEjercicio() {
		
		if (jtxfNumeroDiasEjercicio == null) {
			
			jtxfNumeroDiasEjercicio = new JTextField();
			jtxfNumeroDiasEjercicio.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfNumeroDiasEjercicio.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfNumeroDiasEjercicio.setBounds(435, 80, 130, 20);
			jtxfNumeroDiasEjercicio.setBackground(new Color(255, 255, 255)); // Tonalidad color blanco oficial
		}
		
		return jtxfNumeroDiasEjercicio;
	}
	
	public JTextField getJtxfCuotaResultante() {
		
		if (jtxfCuotaResultante == null) {
			
			jtxfCuotaResultante = new JTextField();
			jtxfCuotaResultante.setEditable(Boolean.FALSE);
			// It is also unfocusable, so keyboard traversal skips it. It is right aligned, like
			// the resulting-quota column of the table, and it keeps the default font because none
			// is set.
			jtxfCuotaResultante.setFocusable(Boolean.FALSE);
			jtxfCuotaResultante.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCuotaResultante.setBounds(580, 80, 220, 20);
			jtxfCuotaResultante.setBackground(new Color(255, 255, 216)); // Tonalidad color amarillo
		}
		
		return jtxfCuotaResultante;
	}
	
	// INFORMACIÓN
	
	public JLabel getJlblInformacion() {
		
		if (jlblInformacion == null) {
			
			jlblInformacion = new JLabel();
			jlblInformacion.setFont(new Font("Arial", Font.PLAIN, 12));
			// The leading non-breaking spaces push the text right, leaving room for the icon that
			// is placed over the start of this label.
			jlblInformacion.setText("<html>&nbsp;&nbsp; &nbsp;&nbsp; &nbsp;&nbsp; &nbsp;&nbsp; " +
			  " <b>*</b>&nbsp;&nbsp; Rellenar sólo para actividades de temporada</html>");
			jlblInformacion.setBackground(new Color(255, 255, 216)); // Tonalidad color amarillo
			jlblInformacion.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1));
			// Spans 745 pixels, from x 55 to 800, the same right edge as the resulting-quota box
			// (580 + 220).
			jlblInformacion.setBounds(55, 120, 745, 30);
		}
		
		return jlblInformacion;
	}
	
	public JLabel getJlblIconoInformacion() {
		
		if (jlblIconoInformacion == null) {
			
			jlblIconoInformacion = new JLabel(
					new ImageIcon(getClass()
							.getResource(ConstantesBase.RUTA_ICONOS + PanelHoja.IMG_INFORMACION)));
			// Offset 2 right and 3 down from the info label's corner at (55, 120), so the 25-pixel
			// icon fits inside the 30-pixel-high box.
			jlblIconoInformacion.setBounds(57, 123, 25, 25);
		}
		
		return jlblIconoInformacion;
	}
		
	@Override
	public void limpiar() {
		// Queda vacío
	}
	
	@Override
	public String getNombreEntidad() {
		return null;
	}
	
	/**
	 * Acts only on the day-count and supplied-quota boxes: white when enabled, the shared
	 * non-focusable colour when disabled. It reads the fields directly, so their getters must have
	 * run first, for example through addPaneles.
	 */
	public void setEnabledCasillasUltimoTrimestre(boolean enabled) {
		
		jtxfNumeroDiasEjercicio.setEnabled(enabled);
		jtxfCuotaSoportada.setEnabled(enabled);
		
		if (enabled) {

			jtxfNumeroDiasEjercicio.setBackground(Color.WHITE);
			jtxfCuotaSoportada.setBackground(Color.WHITE);
			
		} else {
			
			jtxfNumeroDiasEjercicio.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfCuotaSoportada.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}
}
