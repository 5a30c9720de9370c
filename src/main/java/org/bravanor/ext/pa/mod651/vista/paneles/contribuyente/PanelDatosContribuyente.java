/*
 * Lays out the taxpayer data block as a titled panel with absolute positions, adding a row of
 * inherited-panel extras: birth and accrual dates, relationship, group, pre-existing assets,
 * bracket with an information button, and disability percentage. Every control is built lazily by
 * its getter, and the constructor calls each getter once, so the fields are non-null before any
 * other method runs. setEnabledFisicaJuridica and limpiarFisicaJuridica read the fields directly
 * and depend on that order. Group and bracket are read-only displays drawn in the non-focusable
 * colour, while the other fields accept input.
 */
package org.bravanor.ext.pa.mod651.vista.paneles.contribuyente;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.sucesiones.comun.vista.JFrameModeloSucesiones;
import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.contribuyente.PanelDatosIdentificativos;
import org.bravanor.ext.pa.tributos.vista.utils.ImagenesUtils;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PanelDatosContribuyente
	  		  extends PanelDatosIdentificativos {

	private static final long serialVersionUID = -1;

	private JLabel jlblParentesco = null;
	private JComboBox jcmbParentesco = null;
	private JLabel jlblGrupo = null;
	private JTextField jtxfGrupo = null;
    private JFormattedTextField jtxfFechaNacimiento = null;
    private JFormattedTextField jtxfFechaDevengo = null;
    private JLabel jlblFechaNacimiento;
	private JLabel jlblFechaDevengo;  
	private JLabel jlblTramo  = null;
	private JButton jbtnInformacion = null;
    private JTextField jtxfTramo = null;   
	private JLabel jlblPatrimonioPreexistente = null;
	private JTextField jtxfPatrimonioPreexistente;
	private JLabel jlblMinusvalia  = null;
	private JTextField jtxfMinusvalia;
	private JLabel jlblPorcentaje = null;
	

	public PanelDatosContribuyente() {
		super();
		inicializar();
	}

  	/**
  	 * Every label on the added row sits at y 213, with its field at y 232 below it. From left to
  	 * right the row holds: birth date at x 10, accrual date at 118, relationship at 220, group at
  	 * 550, assets at 605, bracket at 767, disability at 826 and the percent sign at 872, inside
  	 * the 900-wide panel.
  	 */
  	private void inicializar() {
  		TitledBorder borde = BorderFactory.createTitledBorder(null, "Datos del contribuyente" , TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_JUSTIFICATION, null, null);
  		borde.setTitleFont(new Font("Arial", Font.BOLD, 12));
  		borde.setTitleColor(Color.black);

  		setLayout(null);
  		setSize(900, 274);
  		setPreferredSize(new Dimension(900, 264));
  		this.setBorder(borde);

  		this.add(getJlblFechaNacimiento(), null);
  		this.add(getJtxfFechaNacimiento(), null);
  		this.add(getJlblParentesco(), null);
  		this.add(getJcmbParentesco(), null);
  		this.add(getJlblGrupo(), null);
  		this.add(getJtxfGrupo(), null);
  		this.add(getJlblFechaDevengo(), null);
  		this.add(getJtxfFechaDevengo(), null);
  		this.add(getJlblTramo(), null);
  		this.add(getJtxfTramo(), null);
  		this.add(getJbtnInformacion(), null);
  		
  		this.add(getJlblPatrimonioPreexistente(), null);
  		this.add(getJtxfPatrimonioPreexistente(), null);
  		this.add(getJlblMinusvalia(), null);
  		this.add(getJtxfMinusvalia(), null);
	    this.add(getJlblPorcentaje(), null);
  		this.add(getJbtnInformacion(), null);
  	}
  	
  	
  	/**
  	 * The final size and place come from setBounds, the last call made: 81 by 15 at x 220, y 213,
  	 * above the relationship combo.
  	 */
  	public JLabel getJlblParentesco() {
  		if (jlblParentesco == null) {
  			jlblParentesco = new JLabel();
  			jlblParentesco.setText("Parentesco");
  			jlblParentesco.setSize(new Dimension(81, 15));
  			jlblParentesco.setLocation(new Point(435, 125));
  			jlblParentesco.setFont(new Font("Arial", Font.PLAIN, 12));
  			jlblParentesco.setBounds(220, 213, 81, 15);
  		}
  		
  		return jlblParentesco;
  	}

  	/**
  	 * Placed at x 550 by setBounds, matching the left edge of the read-only group field below it.
  	 */
  	public JLabel getJlblGrupo() {
  		if (jlblGrupo == null) {
  			jlblGrupo = new JLabel();
  			jlblGrupo.setText("Grupo");
  			jlblGrupo.setSize(new Dimension(90, 15));
  			jlblGrupo.setLocation(new Point(806, 125));
  			jlblGrupo.setFont(new Font("Arial", Font.PLAIN, 12));
  			jlblGrupo.setBounds(550, 213, 47, 15);
  		}
  		
  		return jlblGrupo;
  	}

  	/**
  	 * This method initializes jlblFechaNacimiento	
  	 *  
  	 * @return javax.swing.JLabel	
  	 */
  	public JLabel getJlblFechaNacimiento() {
  		if(jlblFechaNacimiento==null){
  			jlblFechaNacimiento = new JLabel();
  			jlblFechaNacimiento.setFont(new Font("Arial", Font.PLAIN, 12));
  			jlblFechaNacimiento.setBounds(10, 213, 126, 15);
  			jlblFechaNacimiento.setText("<html>Fecha  nacimiento</html>");
  		}
  		return jlblFechaNacimiento;
  	}

  	/**
  	 * This method initializes jlblFechaDevengo	
  	 *  
  	 * @return javax.swing.JLabel	
  	 */
  	public JLabel getJlblFechaDevengo() {
  		if(jlblFechaDevengo==null){
  			jlblFechaDevengo = new JLabel();
  			jlblFechaDevengo.setText("<html>Fecha  devengo</html>");
  			jlblFechaDevengo.setFont(new Font("Arial", Font.PLAIN, 12));
  			jlblFechaDevengo.setBounds(118, 213, 92, 15);
  		}
  		return jlblFechaDevengo;
  	}

  	/**
  	 * This method initializes jlblTramo	
  	 *  
  	 * @return javax.swing.JLabel	
  	 */
  	public JLabel getJlblTramo() {
  		if(jlblTramo==null){
  			jlblTramo = new JLabel();
  			jlblTramo.setText("<html>Tramo</html>");
  			jlblTramo.setFont(new Font("Arial", Font.PLAIN, 12));
  			jlblTramo.setBounds(767, 213, 44, 15);
  		}
  		return jlblTramo;
  	}

  	/**
  	 * This method initializes jbtnInformacion	
  	 *  
  	 * @return javax.swing.JButton	
  	 */
  	public JButton getJbtnInformacion() {
  		if(jbtnInformacion ==null){
  			// The icon comes from ImagenesUtils by the key "informacion"; the component name set
  			// next is what a listener can check to identify this button.
  			jbtnInformacion = new JButton(new ImageIcon(ImagenesUtils.getImagen("informacion")));
  			jbtnInformacion.setName("INFORMACION_TRAMO");
  			jbtnInformacion.setFont(new Font("Arial", Font.PLAIN, 12));
  			// At 24 pixels wide from x 767, the button sits at the left of the bracket row, beside
  			// the bracket field at x 790.
  			jbtnInformacion.setBounds(767, 231, 24, 22);
  		}
  		return jbtnInformacion;
  	}  

  	public JLabel getJlblPatrimonioPreexistente() {
  		if (jlblPatrimonioPreexistente == null) {
  			jlblPatrimonioPreexistente = new JLabel();
  			jlblPatrimonioPreexistente.setText("<html>Patrimonio preexistente</html>");
  			jlblPatrimonioPreexistente.setFont(new Font("Arial", Font.PLAIN, 12));
  			jlblPatrimonioPreexistente.setBounds(605, 213, 150, 15);
  		}
		return jlblPatrimonioPreexistente;
	}

	public JLabel getJlblMinusvalia() {
		if (jlblMinusvalia == null) {
  			jlblMinusvalia = new JLabel();
  			jlblMinusvalia.setText("Minusvalía");
  			jlblMinusvalia.setFont(new Font("Arial", Font.PLAIN, 12));
  			jlblMinusvalia.setBounds(826, 213, 64, 15);
  		}
		return jlblMinusvalia;
	}	
	
	public JLabel getJlblPorcentaje() {
		if (jlblPorcentaje == null) {
			jlblPorcentaje = new JLabel();
			// Shows only the percent sign, placed right of the disability field (826 plus 40 is
			// 866), at x 872.
			jlblPorcentaje.setText("<html>%</html>");
			jlblPorcentaje.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblPorcentaje.setBounds(872, 232, 20, 20);			
		}
		return jlblPorcentaje;		
	}

  	/**
  	 * Editable, so a user may type a value not in the list. estableceToolTipText mirrors the
  	 * selected or typed item into the tooltip, and setEnabledFisicaJuridica recolours its editor
  	 * component.
  	 */
  	public JComboBox getJcmbParentesco() {
  		if (jcmbParentesco == null) {
  			jcmbParentesco = new JComboBox<String>();
  			jcmbParentesco.setSize(new Dimension(360, 20));
  			jcmbParentesco.setLocation(new Point(434, 144));
  			jcmbParentesco.setFont(new Font("Arial", Font.PLAIN, 12));
  			jcmbParentesco.setEditable(true);
  			// 320 pixels wide from x 220, ending at 540, which leaves 10 pixels before the group
  			// field at 550.
  			jcmbParentesco.setBounds(220, 232, 320, 20);
  		}
  		return jcmbParentesco;
  	}

  	/**
  	 * Read-only and centred, and drawn in the shared non-focusable colour so it reads as a
  	 * computed value rather than an input.
  	 */
  	public JTextField getJtxfGrupo() {
  		if (jtxfGrupo == null) {
  			jtxfGrupo = new JTextField();
  			jtxfGrupo.setEditable(false);
  			jtxfGrupo.setHorizontalAlignment(SwingConstants.CENTER);
  			jtxfGrupo.setSize(new Dimension(47, 20));
  			jtxfGrupo.setLocation(new Point(842, 98));
  			jtxfGrupo.setFont(new Font("Arial", Font.PLAIN, 12));
  			jtxfGrupo.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
  			jtxfGrupo.setBounds(550, 232, 42, 20);
  			jtxfGrupo.setComponentPopupMenu(SwingUtils.getMenuEmergente());
  		}
  		return jtxfGrupo;
  	}
  	
    /**
     * This method initializes jtxfFechaNacimiento	
     *  
     * @return javax.swing.JFormattedTextField	
     */
    public JFormattedTextField getJtxfFechaNacimiento() {
    	if(jtxfFechaNacimiento==null){
    		// No formatter is installed, so the "__/__/____" placeholder is plain text and the
    		// field enforces no date mask itself.
    		jtxfFechaNacimiento = new JFormattedTextField((JFormattedTextField.AbstractFormatter) null);
    		jtxfFechaNacimiento.setText("__/__/____");
    		jtxfFechaNacimiento.setHorizontalAlignment(SwingConstants.CENTER);
    		jtxfFechaNacimiento.setFont(new Font("Arial", Font.PLAIN, 12));
    		// PERSIST keeps whatever text is typed when focus leaves, neither committing it to the
    		// value nor reverting it.
    		jtxfFechaNacimiento.setFocusLostBehavior(javax.swing.JFormattedTextField.PERSIST);
    		jtxfFechaNacimiento.setBackground(Color.white);
    		jtxfFechaNacimiento.setBounds(10, 232, 90, 20);
    		jtxfFechaNacimiento.setComponentPopupMenu(SwingUtils.getMenuEmergente());     		
    	}
    	return jtxfFechaNacimiento;
    }
    
    /**
     * This method initializes jtxfFechaDevengo	
     *  
	 * @return javax.swing.JFormattedTextField
     */
    public JFormattedTextField getJtxfFechaDevengo() {
    	if(jtxfFechaDevengo==null){
    		// Built through the value constructor with a null value, so, as with the birth date,
    		// no formatter is set and the placeholder is only text.
    		jtxfFechaDevengo = new JFormattedTextField((Object) null);  
    		jtxfFechaDevengo.setText("__/__/____");
    		jtxfFechaDevengo.setHorizontalAlignment(SwingConstants.CENTER);
    		jtxfFechaDevengo.setFont(new Font("Arial", Font.PLAIN, 12));
    		jtxfFechaDevengo.setFocusLostBehavior(javax.swing.JFormattedTextField.PERSIST);
    		jtxfFechaDevengo.setBackground(Color.white);
    		jtxfFechaDevengo.setBounds(118, 232, 90, 20);
    		jtxfFechaDevengo.setComponentPopupMenu(SwingUtils.getMenuEmergente());     		
    	}
    	return jtxfFechaDevengo;
    }

  	/**
  	 * This method initializes jtxfTramo	
  	 *  
  	 * @return javax.swing.JTextField	
  	 */
  	public JTextField getJtxfTramo() {
  		// Not editable and without a popup menu, unlike the input fields, so the bracket is only
  		// displayed; limpiarFisicaJuridica clears it.
  		if(jtxfTramo==null){
  			jtxfTramo = new JTextField();
  			jtxfTramo.setHorizontalAlignment(SwingConstants.CENTER);
  			jtxfTramo.setFont(new Font("Arial", Font.PLAIN, 12));
  			jtxfTramo.setEditable(false);
  			jtxfTramo.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
  			jtxfTramo.setBounds(790, 232, 25, 20);
  		}
  		return jtxfTramo;
  	}

	

	public JTextField getJtxfPatrimonioPreexistente() {
  		if(jtxfPatrimonioPreexistente==null){
			jtxfPatrimonioPreexistente = new JTextField();
  			jtxfPatrimonioPreexistente.setSize(new Dimension(47, 20));
  			jtxfPatrimonioPreexistente.setLocation(new Point(842, 98));
  			jtxfPatrimonioPreexistente.setFont(new Font("Arial", Font.PLAIN, 12));
  			jtxfPatrimonioPreexistente.setBackground(Color.WHITE);
			jtxfPatrimonioPreexistente.setBounds(605, 232, 150, 20);
  			jtxfPatrimonioPreexistente.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfPatrimonioPreexistente;
	}
	
	public JTextField getJtxfMinusvalia() {
  		if(jtxfMinusvalia==null){
			jtxfMinusvalia = new JTextField();
			jtxfMinusvalia.setHorizontalAlignment(SwingConstants.CENTER);
  			jtxfMinusvalia.setSize(new Dimension(47, 20));
  			jtxfMinusvalia.setLocation(new Point(842, 98));
  			jtxfMinusvalia.setFont(new Font("Arial", Font.PLAIN, 12));
  			jtxfMinusvalia.setBackground(Color.WHITE);
  			jtxfMinusvalia.setBounds(826, 232, 40, 20);
  			jtxfMinusvalia.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfMinusvalia;
	}  		
  	

    /**
     * Toggles only relationship, birth date, assets and disability. Group, bracket and accrual
     * date keep their state. Fields are read directly, so the constructor must have run. The
     * colours are swapped by hand because a disabled field keeps the background set here.
     */
    public void setEnabledFisicaJuridica(boolean enabled)
    {
    	this.jcmbParentesco.setEnabled(enabled);
    	this.jtxfFechaNacimiento.setEnabled(enabled);    	
    	this.jtxfPatrimonioPreexistente.setEnabled(enabled);
    	this.jtxfMinusvalia.setEnabled(enabled);
    	
    	if(enabled){
    		// The cast assumes the combo's editor component is a JTextField, which holds for the
    		// default editor of an editable JComboBox. setOpaque makes the new background visible.
    		this.jcmbParentesco.getEditor().getEditorComponent().setBackground(Color.WHITE);
    		((JTextField)this.jcmbParentesco.getEditor().getEditorComponent()).setOpaque(true);
    		
    		this.jtxfFechaNacimiento.setBackground(Color.WHITE);
    		
    		this.jtxfPatrimonioPreexistente.setBackground(Color.white);
    		this.jtxfMinusvalia.setBackground(Color.white);
    	}
    	else {
    		// When disabled, every toggled control gets COLOR_RECUADRO_NO_ENFOCABLE, the same
    		// colour the permanently read-only group and bracket fields use.
    		this.jcmbParentesco.getEditor().getEditorComponent().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
    		((JTextField)this.jcmbParentesco.getEditor().getEditorComponent()).setOpaque(true);
    		
    		this.jtxfFechaNacimiento.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
    		
    		this.jtxfPatrimonioPreexistente.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
    		this.jtxfMinusvalia.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
    	}
    }
    
    /**
     * Resets the inputs tied to a person together with the bracket. Group and accrual date are not
     * cleared, and, like the enabling method, this needs the constructor to have created the
     * fields.
     */
    public void limpiarFisicaJuridica()
    {
    	// Index -1 leaves the combo with no selection, so estableceToolTipText then sets an empty
    	// tooltip.
    	this.jcmbParentesco.setSelectedIndex(-1);
    	// Sets the value rather than the text; with no formatter installed, the value is then
    	// shown as empty text, replacing the placeholder.
    	this.jtxfFechaNacimiento.setValue("");
    	this.jtxfTramo.setText("");
    	this.jtxfPatrimonioPreexistente.setText("");
    	this.jtxfMinusvalia.setText("");
    }
    
    @Override
    public void estableceToolTipText() {
    	// Keeps the tooltips the inherited panel sets, then adds one for the relationship combo.
    	super.estableceToolTipText();
    	
    	// A null selected item gives an empty tooltip; otherwise the item's toString is shown, so
    	// a long relationship text can be read in full.
    	this.getJcmbParentesco().setToolTipText( this.getJcmbParentesco().getSelectedItem()!=null ? this.getJcmbParentesco().getSelectedItem().toString() : "");
    }
    
}
