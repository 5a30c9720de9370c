/*
 * Builds a fixed-layout Swing editor for one trimestral quota calculation: a row of bold headers
 * above a matching row of inputs (a read-only epigraph, two editable day counts, an editable
 * corrector-index combo and a read-only resulting quota), with a bordered footnote box explaining
 * the asterisk and (1) markers. Every component is created lazily by its getter and cached in a
 * field, so addPaneles and outside callers work on the same instances. setEnabledCasillasTrimestre
 * reads the fields directly, so the components must already exist, for example after addPaneles,
 * before it is called. The inherited add and delete buttons are hidden and the other two are
 * shifted.
 */
package org.bravanor.ext.pa.mod421.vista.paneles.epigrafes.trimestre;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.mod421.vista.paneles.PanelHoja;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.componentes.PAJComboUtils;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEdicionEntidad;

public class PanelEdicionCalculoCasillaTrimestre extends PanelEdicionEntidad {

	private static final long serialVersionUID = 1L;
	
	/**
	 * The epigraph and resulting-quota fields are read-only and tinted light yellow; the two
	 * day-count fields are editable and white.
	 */
	private JTextField jtxfEpigrafe,
		jtxfNumeroTotalDias, jtxfNumeroDiasEjercicio, jtxfCuotaResultante;
	
	private JLabel jlblModulos, jlblEpigrafe,
		jlblNumeroTotalDias, jlblNumeroDiasEjercicio,
		jlblIndiceCorrector, jlblCuotaResultante,
		jlblInformacion, jlblIconoInformacion;
	
	/**
	 * Raw JComboBox made editable, so the user can type a corrector index that is not in its list.
	 */
	private JComboBox jcmbIndiceCorrector;
	
	public PanelEdicionCalculoCasillaTrimestre() {
		// Default title and an 850x310 size; the 810-wide header placed at x=20 spans the panel to
		// x=830.
		this("Editor cantidad a cuenta de acuerdo con los datos-base provisionales", 850, 310);
	}
	
	public PanelEdicionCalculoCasillaTrimestre(String titulo, int ancho, int alto) {
		super(titulo, ancho, alto);		
	}
	
	@Override
	public void addPaneles(){
		// Each header shares x and width with the input below it (the total-days column, for
		// example, uses x=128 and width 110 for both), so the columns line up; headers sit at y
		// 75-79 and inputs at y 110.
		add(getJlblModulos(), null);
		add(getJlblEpigrafe(), null);
		add(getJlblNumeroTotalDias(), null);
		add(getJlblNumeroDiasEjercicio(), null);
		add(getJlblIndiceCorrector(), null);		
		add(getJlblCuotaResultante(), null);
		
		add(getJtxfEpigrafe(), null);
		add(getJtxfNumeroTotalDias(), null);
		add(getJtxfNumeroDiasEjercicio(), null);
		add(getJcmbIndiceCorrector(), null);
		add(getJtxfCuotaResultante(), null);
		
		add(getJlblInformacion(), null);
		// The icon is added after the footnote box and placed 4 px right and 1 px down from the
		// box's corner, so it appears inside the box.
		add(getJlblIconoInformacion(), null);
		
		// Only the modify and cancel buttons stay visible for this editor.
		getJBtnAnadir().setVisible(Boolean.FALSE);
		getJBtnEliminar().setVisible(Boolean.FALSE);
		// Modify moves 10 px right and cancel 100 px left; cancel takes modify's y so both end on
		// one row.
		getJBtnModificar().setLocation(getJBtnModificar().getBounds().x + 10, getJBtnModificar().getBounds().y);
		getJBtnCancelar().setLocation(getJBtnCancelar().getBounds().x - 100, getJBtnModificar().getBounds().y);
	}
	
    /**
     * Title spanning all five columns; like every getter here, it builds its component on the
     * first call and returns the cached one afterwards.
     */
    public JLabel getJlblModulos(){
    	if(jlblModulos == null){
        	jlblModulos = new JLabel();
        	jlblModulos.setHorizontalAlignment(SwingConstants.CENTER);
        	jlblModulos.setText("Módulos en unidades");
        	jlblModulos.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
        	jlblModulos.setBounds(20, 35, 810, 15);
    	}
    	return jlblModulos;
    }
    
    public JLabel getJlblEpigrafe(){
    	if(jlblEpigrafe == null){
        	jlblEpigrafe = new JLabel();
        	jlblEpigrafe.setHorizontalAlignment(SwingConstants.CENTER);
        	jlblEpigrafe.setText("Epígrafe");
        	jlblEpigrafe.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        	jlblEpigrafe.setBounds(30, 79, 85, 15);
    	}
    	return jlblEpigrafe;
    }
    
    public JLabel getJlblNumeroTotalDias(){
    	if(jlblNumeroTotalDias == null){
        	jlblNumeroTotalDias = new JLabel();
        	jlblNumeroTotalDias.setHorizontalAlignment(SwingConstants.CENTER);
        	// The HTML text breaks over two lines, which is why this label and the next are 30 px
        	// tall rather than 15.
        	jlblNumeroTotalDias.setText("<html>Número total <br> de días * ** [1] </html>");
        	jlblNumeroTotalDias.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        	jlblNumeroTotalDias.setBounds(128, 75, 110, 30);
    	}
    	return jlblNumeroTotalDias;
    }
    
    public JLabel getJlblNumeroDiasEjercicio(){
    	if(jlblNumeroDiasEjercicio == null){
        	jlblNumeroDiasEjercicio = new JLabel();
        	jlblNumeroDiasEjercicio.setHorizontalAlignment(SwingConstants.CENTER);
        	jlblNumeroDiasEjercicio.setText("<html> &nbsp; Número días ejercicio <br> actividad del trimestre * ** </html>");
        	jlblNumeroDiasEjercicio.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        	jlblNumeroDiasEjercicio.setBounds(250, 75, 148, 30);
    	}
    	return jlblNumeroDiasEjercicio;
    }
    
    public JLabel getJlblIndiceCorrector(){
    	if(jlblIndiceCorrector == null){
        	jlblIndiceCorrector = new JLabel();
        	jlblIndiceCorrector.setHorizontalAlignment(SwingConstants.CENTER);
        	jlblIndiceCorrector.setText("Índice corrector *");
        	jlblIndiceCorrector.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        	jlblIndiceCorrector.setBounds(410, 79, 220, 15);
    	}
    	return jlblIndiceCorrector;
    }
    
    public JLabel getJlblCuotaResultante(){
    	if(jlblCuotaResultante == null){
    		jlblCuotaResultante = new JLabel();
    		jlblCuotaResultante.setHorizontalAlignment(SwingConstants.CENTER);
    		jlblCuotaResultante.setText("Cuota resultante");
       		jlblCuotaResultante.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        	jlblCuotaResultante.setBounds(641, 79, 189, 15);
    	}
    	return jlblCuotaResultante;
    }
    
    public JLabel getJlblInformacion(){
    	if (jlblInformacion == null){
    		jlblInformacion = new JLabel();
    		// Footnote text for the *, ** and [1] markers used in the column headers.
    		jlblInformacion.setText("<html><b>*</b> &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Actividades de temporada. <br><br>" +
    			"<b>**</b> &nbsp;&nbsp;&nbsp;Actividades con inicio posterior al comienzo del trimestre o cese anterior a la finalización del mismo. " +
    				"<br><br><b>(1)</b> &nbsp;Para el caso de las actividades de temporada, el número de días naturales de ejercicio de la actividad en el ejercicio anterior." +
    				"<br>" +
    				"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Para el caso de trimestre incompleto, el número total de días naturales del trimestre.</html>");
    		jlblInformacion.setHorizontalAlignment(SwingConstants.CENTER);
    		jlblInformacion.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
    		jlblInformacion.setBackground(new Color(255, 255, 216));	//amarillo claro  	
    		jlblInformacion.setBorder(BorderFactory.createLineBorder(Color.BLACK,1));
    		// 800x104 box below the input row, from y 155 to y 259.
    		jlblInformacion.setBounds(30, 155, 800, 104);   	
    	}
    	return jlblInformacion;
    }
    
    
    public JLabel getJlblIconoInformacion(){
    	if(jlblIconoInformacion == null){
    		// The icon is looked up on the classpath at the concatenated path; that resource must
    		// exist for the label to be built.
    		jlblIconoInformacion = new JLabel(new ImageIcon(getClass().getResource(ConstantesBase.RUTA_ICONOS + PanelHoja.IMG_INFORMACION)));
    		jlblIconoInformacion.setBounds(34, 156, 25, 25);
    	}
    	return jlblIconoInformacion;
    }
    
    public JTextField getJtxfEpigrafe(){
    	if(jtxfEpigrafe == null){
    		jtxfEpigrafe = new JTextField();
    		// Display only; the user cannot type here.
    		jtxfEpigrafe.setEditable(false);
    		jtxfEpigrafe.setHorizontalAlignment(SwingConstants.CENTER);
    		jtxfEpigrafe.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 11));
    		jtxfEpigrafe.setBounds(30, 110, 85, 20);
    		jtxfEpigrafe.setBackground(new Color(255, 255, 216));	//amarillo claro
    	}
    	return jtxfEpigrafe;
    }
    
    public JTextField getJtxfNumeroTotalDias(){
    	if(jtxfNumeroTotalDias == null){
    		jtxfNumeroTotalDias = new JTextField();
    		jtxfNumeroTotalDias.setHorizontalAlignment(SwingConstants.CENTER);
    		jtxfNumeroTotalDias.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 11));
    		jtxfNumeroTotalDias.setBounds(128, 110, 110, 20);
    		jtxfNumeroTotalDias.setBackground(new Color(255, 255, 255));
    	}
    	return jtxfNumeroTotalDias;
    }
    
    public JTextField getJtxfNumeroDiasEjercicio(){
    	if(jtxfNumeroDiasEjercicio == null){
    		jtxfNumeroDiasEjercicio = new JTextField();
    		jtxfNumeroDiasEjercicio.setHorizontalAlignment(SwingConstants.CENTER);
    		jtxfNumeroDiasEjercicio.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 11));
    		jtxfNumeroDiasEjercicio.setBounds(250, 110, 148, 20);
    		jtxfNumeroDiasEjercicio.setBackground(new Color(255, 255, 255));
    	}
    	return jtxfNumeroDiasEjercicio;
    }
    
    public JComboBox getJcmbIndiceCorrector(){
    	if(jcmbIndiceCorrector == null){
    		jcmbIndiceCorrector = new JComboBox();
    		// Editable, so the combo has an editor component; setEnabledCasillasTrimestre colours
    		// that component.
    		jcmbIndiceCorrector.setEditable(true);
    		jcmbIndiceCorrector.setBounds(410, 110, 220, 20);
    		// Attaches the popup listener built by PAJComboUtils.
    		jcmbIndiceCorrector.addPopupMenuListener(new PAJComboUtils().modeloItemJcombo());
    	}
    	return jcmbIndiceCorrector;
    }
    
    public JTextField getJtxfCuotaResultante(){
    	if(jtxfCuotaResultante == null){
    		jtxfCuotaResultante = new JTextField();
    		jtxfCuotaResultante.setHorizontalAlignment(SwingConstants.RIGHT);
    		jtxfCuotaResultante.setEditable(false);
    		jtxfCuotaResultante.setBounds(641, 110, 189, 20);
    		jtxfCuotaResultante.setBackground(new Color(255, 255, 216));	//amarillo claro
    	}
    	return jtxfCuotaResultante;
    }
    
    /**
     * Habilitar o deshabilitar las casillas donde se refleja el cálculo de la cantidad provisional.
     */
    public void setEnabledCasillasTrimestre(boolean isEnabled){
    	// Uses the fields rather than the getters, so calling this before the components are
    	// created throws NullPointerException.
    	jtxfNumeroTotalDias.setEnabled(isEnabled);
    	jtxfNumeroDiasEjercicio.setEnabled(isEnabled);
    	jcmbIndiceCorrector.setEnabled(isEnabled);
    	// Enabled boxes turn white and disabled ones take the shared non-focusable colour; the
    	// epigraph and quota fields stay read-only either way.
    	if (isEnabled){
    		jtxfNumeroTotalDias.setBackground(Color.WHITE);
        	jtxfNumeroDiasEjercicio.setBackground(Color.WHITE);
        	// The combo's colour is applied to its editor component, which is cast to JTextField
        	// and made opaque so the background paints; this relies on the editor being a
        	// JTextField.
        	jcmbIndiceCorrector.getEditor().getEditorComponent().setBackground(Color.WHITE);
        	((JTextField)jcmbIndiceCorrector.getEditor().getEditorComponent()).setOpaque(true);
        } else{
        	jtxfNumeroTotalDias.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
        	jtxfNumeroDiasEjercicio.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
        	jcmbIndiceCorrector.getEditor().getEditorComponent().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
        	((JTextField)jcmbIndiceCorrector.getEditor().getEditorComponent()).setOpaque(true);
        }
    }
	
    /**
     * Left empty, so clearing through this panel leaves every field's content as it is.
     */
    @Override
    public void limpiar(){
    	
    }
    
    @Override
	public String getNombreEntidad() {
		// No entity name is provided; callers receive null.
		return null;
	}
    
    
    
}
