/*
 * Builds a fixed-layout Swing panel for entering one interested party, combining identification,
 * address and contact widgets inherited from the base panel with its own fields for dates, prior
 * assets, bracket, disability, relationship, group and succession title. The constructor runs
 * inicializar, which calls every lazy getter and adds the result at hard-coded pixel coordinates,
 * so all fields exist before any other method runs. setEnabledFisicaJuridica,
 * limpiarFisicaJuridica and limpiar use the fields directly and depend on that order. The five
 * buttons get their names from JFrameModeloComun.Accion values.
 */
package org.bravanor.ext.pa.mod660.vista.paneles.interesados;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.mod660.vista.paneles.PanelHoja;
import org.bravanor.ext.pa.sucesiones.comun.vista.JFrameModeloSucesiones;
import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.contribuyente.PanelDatosIdentificativosBase;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.componentes.PAJComboUtils;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Each widget is held in a field that starts null and is built the first time its getter is
 * called. Repeated calls return the same instance, so callers outside the panel can fetch a widget
 * to read or listen to it.
 */
public class PanelEdicionInteresados extends PanelDatosIdentificativosBase
{

	private static final long serialVersionUID = 1L;
	/**
	 * One helper instance per panel. It supplies the popup-menu listener attached to the
	 * relationship combo in getJcmbParentesco.
	 */
	private PAJComboUtils paJComboUtils = new PAJComboUtils();
    /**
     * Unlike the fields below, this one has no explicit null initialiser, but an object field
     * defaults to null anyway, so its lazy getter works the same way.
     */
    private JLabel jlblFechaNacimiento;
    private JLabel jlblFechaDevengo = null;
    private JLabel jlblPatrimonioPreexistente = null;
    private JLabel jlblTramo = null;
    private JLabel jlblMinusvalia = null;
    private JLabel jlblPorcentajeMinusvalia = null;
    private JLabel jlblTituloSucesorio = null;
    private JFormattedTextField jtxfFechaNacimiento = null;
    private JFormattedTextField jtxfFechaDevengo = null;
    private JTextField jtxfPatrimonioPreexistente = null;
    private JTextField jtxfTramo = null;
    private JTextField jtxfMinusvalia = null;
    private JLabel jlblTelefono = null;
    private JTextField jtxfTelefono = null;
    private JLabel jlblEmail = null;
    private JTextField jtxfEmail = null;
    private JLabel jlblParentesco = null;
    private JComboBox<?> jcmbParentesco = null;
    private JLabel jlblGrupo = null;
    private JTextField jtxfGrupo = null;
    private JComboBox<?> jcmbTituloSucesorio = null;
	private JCheckBox jchkConvivenciaCausante = null;
    /**
     * The buttons are package-private, so classes in this package can read the fields directly.
     * They are still null until their getters run, which the constructor's call to inicializar
     * guarantees.
     */
    JButton jbtnNuevo;
    JButton jbtnModificar;
    JButton jbtnEliminar;
    JButton jbtnCancelar;
    JButton jbtnInformacion;

    /**
     * super() builds the base panel first, so the inherited getters used in inicializar (NIF,
     * name, address) work on an initialised parent.
     */
    public PanelEdicionInteresados()
    {
        super();
        inicializar();
    }

    private void inicializar()
    {
        // The border draws the section title in bold 12-point Arial over the panel's frame.
        // Passing null for the border makes BorderFactory use the look-and-feel default.
        TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "3.- Edición de interesados ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
        titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
        titledBorder.setTitleColor(Color.black);

        // With a null layout, each child shows only at the bounds its getter set; a component left
        // at size 0×0 would be invisible. The panel's own preferred size is fixed to 910×350 so an
        // enclosing layout gets a size that no layout manager would compute here.
        this.setLayout(null);
        this.setSize(910, 350);
        this.setPreferredSize(new Dimension(910, 350));
        this.setBorder(titledBorder);
        // Each add call creates its widget through the lazy getter, so every field is non-null
        // from here on. Children added earlier sit higher in Swing's z-order: the information
        // button, added last, is painted beneath the bracket field it overlaps by one pixel at
        // x=477.
        this.add(getJlblNif(), null);
        this.add(getJtxfNif(), null);
        this.add(getJtxfNombre(), null);
        this.add(getJlblNombre(), null);
        this.add(getJlblFechaNacimiento(), null);
        this.add(getJlblFechaDevengo(), null);
        this.add(getJlblPatrimonioPreexistente(), null);
        this.add(getJlblTramo(), null);
        this.add(getJlblMinusvalia(), null);
        this.add(getJlblPorcentajeMinusvalia(), null);
        this.add(getJlblTituloSucesorio(), null);
        this.add(getJtxfFechaNacimiento(), null);
        this.add(getJtxfFechaDevengo(), null);
        this.add(getJtxfMinusvalia(), null);
        this.add(getJtxfPatrimonioPreexistente(), null);
        this.add(getJtxfTramo(), null);
        this.add(getJlblTipoVia(), null);
        this.add(getJcmbTipoVia(), null);
        this.add(getJlblNombreVia(), null);
        this.add(getJtxfNombreVia(), null);
        this.add(getJtxfNumero(), null);
        this.add(getJlblNumero(), null);
        this.add(getJtxfEscalera(), null);
        this.add(getJlblEscalera(), null);
        this.add(getJlblPiso(), null);
        this.add(getJtxfPiso(), null);
        this.add(getJtxfPuerta(), null);
        this.add(getJlblPuerta(), null);
        this.add(getJlblPais(), null);
        this.add(getJcmbPais(), null);
        this.add(getJlblProvincia(), null);
        this.add(getJcmbProvincia(), null);
        this.add(getJlblMunicipio(), null);
        this.add(getJcmbMunicipio(), null);
        this.add(getJlblCodPostal(), null);
        this.add(getJcmbCodPostal(), null);
        this.add(getJlblTelefono(), null);
        this.add(getJtxfTelefono(), null);
        this.add(getJlblEmail(), null);
        this.add(getJtxfEmail(), null);
        this.add(getJlblParentesco(), null);
        this.add(getJcmbParentesco(), null);
        this.add(getJlblGrupo(), null);
        this.add(getJtxfGrupo(), null);
        this.add(getJcmbTituloSucesorio(), null);
        this.add(getJchkConvivenciaCausante(), null);
        this.add(getJBtnNuevo());
        this.add(getJBtnModificar());
        this.add(getJBtnEliminar());
        this.add(getJBtnCancelar());
        this.add(getJBtnInformacion());
        
    }

    /**
     * The labels at y=217 head a row of inputs at y=236: birth date (x=12), accrual date (145),
     * prior assets (280), bracket (454), disability (516) and succession title (601).
     */
    public JLabel getJlblFechaNacimiento()
    {
        if (jlblFechaNacimiento == null)
        {
            jlblFechaNacimiento = new JLabel();
            jlblFechaNacimiento.setFont(new Font("Arial", Font.PLAIN, 12));
            jlblFechaNacimiento.setBounds(12, 217, 105, 15);
            jlblFechaNacimiento.setText("Fecha nacimiento");
        }
        return jlblFechaNacimiento;
    }

    public JLabel getJlblFechaDevengo()
    {
        if (jlblFechaDevengo == null)
        {
            jlblFechaDevengo = new JLabel();
            jlblFechaDevengo.setFont(new Font("Arial", Font.PLAIN, 12));
            jlblFechaDevengo.setBounds(145, 217, 91, 15);
            jlblFechaDevengo.setText("Fecha devengo");
        }
        return jlblFechaDevengo;
    }

    public JLabel getJlblPatrimonioPreexistente()
    {
        if (jlblPatrimonioPreexistente == null)
        {
            jlblPatrimonioPreexistente = new JLabel();
            jlblPatrimonioPreexistente.setFont(new Font("Arial", Font.PLAIN, 12));
            jlblPatrimonioPreexistente.setBounds(280, 217, 147, 15);
            jlblPatrimonioPreexistente.setText("Patrimonio preexistente");
        }
        return jlblPatrimonioPreexistente;
    }

    public JLabel getJlblTramo()
    {
        if (jlblTramo == null)
        {
            jlblTramo = new JLabel();
            jlblTramo.setFont(new Font("Arial", Font.PLAIN, 12));
            jlblTramo.setBounds(454, 217, 40, 15);
            jlblTramo.setText("Tramo");
        }
        return jlblTramo;
    }

    public JLabel getJlblMinusvalia()
    {
        if (jlblMinusvalia == null)
        {
            jlblMinusvalia = new JLabel();
            jlblMinusvalia.setFont(new Font("Arial", Font.PLAIN, 12));
            jlblMinusvalia.setBounds(516, 217, 64, 15);
            jlblMinusvalia.setText("Minusvalía");
        }
        return jlblMinusvalia;
    }

    public JLabel getJlblPorcentajeMinusvalia()
    {
        if (jlblPorcentajeMinusvalia == null)
        {
            jlblPorcentajeMinusvalia = new JLabel();
            // Italic and placed on the input row (y=238) right of the disability field, which
            // spans x 516–550, so it reads as a unit suffix rather than a heading.
            jlblPorcentajeMinusvalia.setFont(new Font("Arial", Font.ITALIC, 12));
            jlblPorcentajeMinusvalia.setBounds(556, 238, 20, 15);
            jlblPorcentajeMinusvalia.setText("(%)");
        }
        return jlblPorcentajeMinusvalia;
    }

    public JLabel getJlblTituloSucesorio()
    {
        if (jlblTituloSucesorio == null)
        {
            jlblTituloSucesorio = new JLabel();
            jlblTituloSucesorio.setFont(new Font("Arial", Font.PLAIN, 12));
            jlblTituloSucesorio.setBounds(601, 217, 99, 15);
            jlblTituloSucesorio.setText("Título sucesorio");
        }
        return jlblTituloSucesorio;
    }

    public JFormattedTextField getJtxfFechaNacimiento()
    {
        if (jtxfFechaNacimiento == null)
        {
            // The mask format comes from SwingUtils, so date entry follows that shared pattern.
            // PERSIST keeps whatever text is typed when focus leaves, without committing or
            // reverting it, so getValue can differ from the text shown until an edit is committed.
            jtxfFechaNacimiento = new JFormattedTextField(SwingUtils.getFormatoMascaraFecha());
            jtxfFechaNacimiento.setHorizontalAlignment(SwingConstants.CENTER);
            jtxfFechaNacimiento.setFocusLostBehavior(JFormattedTextField.PERSIST);
            jtxfFechaNacimiento.setFont(new Font("Arial", Font.PLAIN, 12));
            jtxfFechaNacimiento.setBounds(12, 236, 78, 20);
            jtxfFechaNacimiento.setComponentPopupMenu(SwingUtils.getMenuEmergente());
        }
        return jtxfFechaNacimiento;
    }

    public JFormattedTextField getJtxfFechaDevengo()
    {
        if (jtxfFechaDevengo == null)
        {
            // Same mask, alignment and focus-loss behaviour as the birth date field, at x=145, but
            // this field gets no shared popup menu.
            jtxfFechaDevengo = new JFormattedTextField(SwingUtils.getFormatoMascaraFecha());
            jtxfFechaDevengo.setHorizontalAlignment(SwingConstants.CENTER);
            jtxfFechaDevengo.setFocusLostBehavior(JFormattedTextField.PERSIST);
            jtxfFechaDevengo.setFont(new Font("Arial", Font.PLAIN, 12));
            jtxfFechaDevengo.setBounds(145, 236, 78, 20);
        }
        return jtxfFechaDevengo;
    }
    
    public JTextField getJtxfPatrimonioPreexistente()
    {
        if (jtxfPatrimonioPreexistente == null)
        {
            jtxfPatrimonioPreexistente = new JTextField();
            jtxfPatrimonioPreexistente.setFont(new Font("Arial", Font.PLAIN, 12));
            jtxfPatrimonioPreexistente.setBounds(280, 236, 164, 20);
            // An explicit white background matches the colour setEnabledFisicaJuridica(true)
            // restores for this field.
            jtxfPatrimonioPreexistente.setBackground(Color.white);
            jtxfPatrimonioPreexistente.setComponentPopupMenu(SwingUtils.getMenuEmergente());
        }
        return jtxfPatrimonioPreexistente;
    }
    
    public JTextField getJtxfTramo()
    {
        if (jtxfTramo == null)
        {
            // The bracket field cannot be typed into and uses the non-focusable box colour. Its
            // text is set by code only: limpiar puts "1" and limpiarFisicaJuridica puts "".
            jtxfTramo = new JTextField();
            jtxfTramo.setHorizontalAlignment(SwingConstants.CENTER);
            jtxfTramo.setEditable(false);
            jtxfTramo.setFont(new Font("Arial", Font.PLAIN, 12));
            // Starts at x=477, beside the 24-pixel information button at x=454 that shares this
            // row.
            jtxfTramo.setBounds(477, 236, 25, 20);
            jtxfTramo.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
            jtxfTramo.setComponentPopupMenu(SwingUtils.getMenuEmergente());
        }
        return jtxfTramo;
    }

    public JLabel getJlblTelefono()
    {
        if(jlblTelefono == null)
        {
            jlblTelefono = new JLabel();
            jlblTelefono.setFont(new Font("Arial", Font.PLAIN, 12));
            // Contact row: labels at y=166 over inputs at y=185, running left to right as phone
            // (x≈10), email (176), relationship (480) and group (850).
            jlblTelefono.setBounds(new Rectangle(12, 166, 70, 15));
            jlblTelefono.setText("Teléfono");
        }
        return jlblTelefono;
    }

    public JTextField getJtxfTelefono()
    {
        if(jtxfTelefono == null)
        {
            jtxfTelefono = new JTextField();
            // Location and size are set separately instead of with setBounds; the result is the
            // box (10,185) 156×20.
            jtxfTelefono.setLocation(new Point(10, 185));
            jtxfTelefono.setFont(new Font("Arial", Font.PLAIN, 12));
            jtxfTelefono.setSize(new Dimension(156, 20));
            jtxfTelefono.setBackground(Color.white);
            jtxfTelefono.setComponentPopupMenu(SwingUtils.getMenuEmergente());
        }
        return jtxfTelefono;
    }

    public JLabel getJlblEmail()
    {
        if(jlblEmail == null)
        {
            jlblEmail = new JLabel();
            jlblEmail.setFont(new Font("Arial", Font.PLAIN, 12));
            jlblEmail.setBounds(new Rectangle(176, 166, 105, 15));
            jlblEmail.setText("Correo electrónico");
        }
        return jlblEmail;
    }

    public JTextField getJtxfEmail()
    {
        if(jtxfEmail == null)
        {
            jtxfEmail = new JTextField();
            jtxfEmail.setLocation(new Point(176, 185));
            jtxfEmail.setFont(new Font("Arial", Font.PLAIN, 12));
            jtxfEmail.setSize(new Dimension(294, 20));
            jtxfEmail.setBackground(Color.white);
            jtxfEmail.setComponentPopupMenu(SwingUtils.getMenuEmergente());
        }
        return jtxfEmail;
    }

    public JLabel getJlblParentesco()
    {
        if(jlblParentesco == null)
        {
            jlblParentesco = new JLabel();
            jlblParentesco.setFont(new Font("Arial", Font.PLAIN, 12));
            jlblParentesco.setBounds(new Rectangle(480, 166, 81, 15));
            jlblParentesco.setText("Parentesco\r\n");
        }
        return jlblParentesco;
    }

    public JComboBox<?> getJcmbParentesco()
    {
        if(jcmbParentesco == null)
        {
            // An editable combo lets the user type a value that is not in the list. The popup
            // listener from paJComboUtils is attached once, when the combo is first created.
            jcmbParentesco = new JComboBox<Object>();
            jcmbParentesco.setLocation(new Point(480, 185));
            jcmbParentesco.setEditable(true);
            jcmbParentesco.setSize(new Dimension(360, 20));
            jcmbParentesco.setFont(new Font("Arial", Font.PLAIN, 12));
            jcmbParentesco.addPopupMenuListener(paJComboUtils.modeloItemJcombo());
        }
        return jcmbParentesco;
    }

    public JLabel getJlblGrupo()
    {
        if(jlblGrupo == null)
        {
            jlblGrupo = new JLabel();
            jlblGrupo.setFont(new Font("Arial", Font.PLAIN, 12));
            jlblGrupo.setBounds(new Rectangle(850, 166, 40, 15));
            jlblGrupo.setText("Grupo");
        }
        return jlblGrupo;
    }

    public JTextField getJtxfGrupo()
    {
        if(jtxfGrupo == null)
        {
            // Read-only like the bracket field. limpiar blanks it, and nothing in this panel
            // writes any other value to it.
            jtxfGrupo = new JTextField();
            jtxfGrupo.setEditable(false);
            jtxfGrupo.setHorizontalAlignment(SwingConstants.CENTER);
            jtxfGrupo.setLocation(new Point(850, 185));
            jtxfGrupo.setFont(new Font("Arial", Font.PLAIN, 12));
            jtxfGrupo.setSize(new Dimension(40, 20));
            jtxfGrupo.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
            jtxfGrupo.setComponentPopupMenu(SwingUtils.getMenuEmergente());
        }
        return jtxfGrupo;
    }

    public JTextField getJtxfMinusvalia()
    {
        if(jtxfMinusvalia == null)
        {
            // Same row as the date fields. The "(%)" label is placed immediately to the right of
            // this 34-pixel-wide field.
            jtxfMinusvalia = new JTextField();
            jtxfMinusvalia.setLocation(new Point(516, 236));
            jtxfMinusvalia.setSize(new Dimension(34, 20));
            jtxfMinusvalia.setHorizontalAlignment(SwingConstants.CENTER);
            jtxfMinusvalia.setFont(new Font("Arial", Font.PLAIN, 12));
            jtxfMinusvalia.setComponentPopupMenu(SwingUtils.getMenuEmergente());
        }
        return jtxfMinusvalia;
    }

    public JComboBox<?> getJcmbTituloSucesorio() {
		if (jcmbTituloSucesorio == null) {
			jcmbTituloSucesorio = new JComboBox<Object>();
			// The setBounds call below replaces this size and location, so the combo ends up at
			// (601,236), 289×20, below its label.
			jcmbTituloSucesorio.setSize(new Dimension(126, 20));
			jcmbTituloSucesorio.setLocation(new Point(10, 144));
			jcmbTituloSucesorio.setFont(new Font("Arial", Font.PLAIN, 12));
			jcmbTituloSucesorio.setEditable(true);
			jcmbTituloSucesorio.setBounds(601, 236, 289, 20);
		}
		return jcmbTituloSucesorio;
	}

	public JCheckBox getJchkConvivenciaCausante() {
		if (jchkConvivenciaCausante == null) {
			// HTML text lets the long caption wrap inside the 433×30 box. The box starts disabled,
			// and this panel never enables it.
			jchkConvivenciaCausante = new JCheckBox();
			jchkConvivenciaCausante.setFont(new Font("Arial", Font.PLAIN, 12));
			jchkConvivenciaCausante.setText("<html> Convivencia con el causante en los dos años anteriores a su fallecimiento</html>");
			jchkConvivenciaCausante.setSize(433, 30);
			jchkConvivenciaCausante.setLocation(8, 266);
			jchkConvivenciaCausante.setEnabled(false);
		}
		return jchkConvivenciaCausante;
	}

	public JButton getJBtnNuevo()
    {
        if(jbtnNuevo == null)
        {
            // The buttons are 110 pixels wide at x = 240, 351, 462 and 573, a step of 111, leaving
            // a 1-pixel gap between them on the row at y=312.
            jbtnNuevo = new JButton("Añadir");
            // Each button's name is the toString of an Accion constant, so code reading getName()
            // can tell which action a button stands for.
            jbtnNuevo.setName(JFrameModeloComun.Accion.ANADIR_INTERESADO.toString());
            jbtnNuevo.setBounds(240, 312, 110, 23);
            jbtnNuevo.setFont(new Font("Arial", Font.PLAIN, 12));
        }
        return jbtnNuevo;
    }

    public JButton getJBtnModificar()
    {
        if(jbtnModificar == null)
        {
            jbtnModificar = new JButton("Modificar");
            jbtnModificar.setName(JFrameModeloComun.Accion.MODIFICAR_INTERESADO.toString());            
            jbtnModificar.setBounds(351, 312, 110, 23);
            jbtnModificar.setFont(new Font("Arial", Font.PLAIN, 12));
        }
        return jbtnModificar;
    }

    public JButton getJBtnEliminar()
    {
        if(jbtnEliminar == null)
        {
            jbtnEliminar = new JButton("Eliminar");
            jbtnEliminar.setName(JFrameModeloComun.Accion.ELIMINAR_INTERESADO.toString());
            jbtnEliminar.setBounds(462, 312, 110, 23);
            jbtnEliminar.setFont(new Font("Arial", Font.PLAIN, 12));
        }
        return jbtnEliminar;
    }

    public JButton getJBtnCancelar()
    {
        if(jbtnCancelar == null)
        {
            jbtnCancelar = new JButton("Cancelar");
            jbtnCancelar.setName(JFrameModeloComun.Accion.CANCELAR_INTERESADO.toString());
            jbtnCancelar.setBounds(573, 312, 110, 23);
            jbtnCancelar.setFont(new Font("Arial", Font.PLAIN, 12));
        }
        return jbtnCancelar;
    }
    
    public JButton getJBtnInformacion() {

        if (jbtnInformacion == null) {
        	// The icon path is ConstantesBase.RUTA_ICONOS joined to PanelHoja.IMG_INFORMACION and
        	// resolved against the classpath. If no resource is found there, getResource returns
        	// null and the ImageIcon constructor fails, so building the panel fails with it.
        	jbtnInformacion = new JButton(new ImageIcon(getClass().getResource(ConstantesBase.RUTA_ICONOS + PanelHoja.IMG_INFORMACION)));
            jbtnInformacion.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                }
            });
            jbtnInformacion.setName(JFrameModeloComun.Accion.INFORMACION_TRAMO.toString());
        	// Placed at x=454 on the input row, in the gap between the bracket label's left edge
        	// and the bracket field.
        	jbtnInformacion.setBounds(454, 235, 24, 22);
            jbtnInformacion.setFont(new Font("Arial", Font.PLAIN, 12));
        }
        return jbtnInformacion;
    }

    /**
     * Enables or disables four inputs together: relationship, birth date, prior assets and
     * disability. In the same pass it repaints them white (true) or in the non-focusable colour
     * (false). The fields are used directly, so this must run after construction. Bracket, group,
     * dates other than birth date, and the contact fields are left as they are.
     */
    public void setEnabledFisicaJuridica(boolean e)
    {
        jcmbParentesco.setEnabled(e);
        jtxfFechaNacimiento.setEnabled(e);
        jtxfPatrimonioPreexistente.setEnabled(e);
        jtxfMinusvalia.setEnabled(e);

        if(e)
        {        	
            // Disabling a combo does not recolour its editor, so the editor component is painted
            // by hand. The cast assumes the editor component is a JTextField, as with Swing's
            // default combo editor, and setOpaque(true) makes the chosen background actually
            // paint.
            jcmbParentesco.getEditor().getEditorComponent().setBackground(Color.WHITE);
        	((JTextField) jcmbParentesco.getEditor().getEditorComponent()).setOpaque(true);
            jtxfFechaNacimiento.setBackground(Color.WHITE);
            jtxfPatrimonioPreexistente.setBackground(Color.WHITE);
            jtxfMinusvalia.setBackground(Color.WHITE);
        }
        else
        {
            // Example: setEnabledFisicaJuridica(false) leaves the relationship editor and the
            // three text fields greyed with COLOR_RECUADRO_NO_ENFOCABLE, matching the read-only
            // bracket and group fields.
            jcmbParentesco.getEditor().getEditorComponent().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
        	((JTextField) jcmbParentesco.getEditor().getEditorComponent()).setOpaque(true);
            jtxfFechaNacimiento.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
            jtxfPatrimonioPreexistente.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
            jtxfMinusvalia.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
        }
    }

    /**
     * Clears the same group of fields that setEnabledFisicaJuridica toggles, plus the bracket.
     * Index -1 removes the relationship selection. The birth date goes through setValue, so the
     * field's value, not just its text, is replaced.
     */
    public void limpiarFisicaJuridica()
    {
        jcmbParentesco.setSelectedIndex(-1);
        // setValue is used here rather than setText, so the formatter's value itself is replaced
        // instead of leaving a PERSIST'd edit in place.
        jtxfFechaNacimiento.setValue("");
        // Unlike limpiar, this leaves the bracket empty instead of resetting it to "1".
        jtxfTramo.setText("");
        jtxfPatrimonioPreexistente.setText("");
        jtxfMinusvalia.setText("");
    }

    @Override
    public void limpiar()
    {
        // The base panel clears its identification and address widgets first. This class then
        // resets each of its own fields.
        super.limpiar();
        jtxfTelefono.setText("");
        jtxfEmail.setText("");
        jcmbParentesco.setSelectedIndex(-1);
        jtxfGrupo.setText("");
        jtxfFechaNacimiento.setValue("");
        jtxfPatrimonioPreexistente.setText("");
        // A full clear resets the bracket to "1" rather than blank, so a fresh entry starts in the
        // first bracket until something else writes this field.
        jtxfTramo.setText("1");
        jtxfMinusvalia.setText("");
        // Index -1 leaves the editable succession-title combo with no selection. Unticking the box
        // also works while it is disabled.
        jcmbTituloSucesorio.setSelectedIndex(-1);
        jchkConvivenciaCausante.setSelected(false);
    }
    
    @Override
    public void estableceToolTipText()
    {
        super.estableceToolTipText();
        // The tooltip shows the selected item's toString, so a choice wider than the 360-pixel
        // combo can be read in full. With nothing selected the tooltip is set to an empty string.
        getJcmbParentesco().setToolTipText(getJcmbParentesco().getSelectedItem() != null ? getJcmbParentesco().getSelectedItem().toString() : "");
    }

}
