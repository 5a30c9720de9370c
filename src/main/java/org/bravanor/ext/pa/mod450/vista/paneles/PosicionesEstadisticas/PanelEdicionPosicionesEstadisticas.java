/*
 * Builds the edit form for one statistical position from Swing components placed with fixed
 * bounds. The form has a header row at y 32, an input row at y 85 in columns starting at x 10,
 * 190, 330, 470 and 610, and a description box below. Each getter creates its component on first
 * call and caches it in its field, so every later call returns the same instance. addPaneles puts
 * them all on the panel, limpiar empties the inputs, and setEnabled switches only the
 * user-editable inputs.
 */
package org.bravanor.ext.pa.mod450.vista.paneles.PosicionesEstadisticas;

import java.awt.Color;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.componentes.PAJComboUtils;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEdicionEntidad;

/**
 * Editor del panel de mantenimiento del registro de la entidad Posicion estadística.
 */
public class PanelEdicionPosicionesEstadisticas
	extends PanelEdicionEntidad
{
	
	private static final long serialVersionUID = -3980325105546540732L;
	
	private JLabel jlblPosicionEstadistica;
	private JLabel jlblModulo1;
	/**
	 * The unit labels start empty and hidden at y 52, under the module headers. Their getters are
	 * public, so outside code can fill them and show them.
	 */
	private JLabel jlblModulo1Unidad;
	private JLabel jlblModulo2;
	private JLabel jlblModulo2Unidad;
	private JLabel jlblModulo3;
	private JLabel jlblModulo3Unidad;
	private JLabel jlblTotalAnualModulos;
	private JComboBox jcmbPosicionEstadistica;
	private JTextArea jtxaDenominacion;
	private JScrollPane jscrDenominacion;
	private JTextField jtxfModulo1;
	private JTextField jtxfModulo2;
	private JTextField jtxfModulo3;
	private JTextField jtxfTotalAnualModulos;
	
	/** "Clase de utilidad para combos". */
	private PAJComboUtils paJComboUtils;
	
	/**
	 * Constructor por defecto.
	 */
	public PanelEdicionPosicionesEstadisticas()
	{
		// 836×250 is the same size PanelPosicionesEstadisticas passes as
		// ANCHO_PANEL_RELACION_EDICION and ALTO_PANEL_EDICION.
		this(" Editor de posiciones estadísticas ", 836, 250);
	}
	
	/**
	 * Constructor parametrizado.
	 * @param titulo String con el título del editor del panel.
	 * @param ancho int con el ancho del panel de edición.
	 * @param alto int con el alto del panel de edición.
	 */
	public PanelEdicionPosicionesEstadisticas(final String titulo, final int ancho, final int alto)
	{
		super(titulo, ancho, alto);
	}
	
	@Override
	public String getNombreEntidad()
	{
		return null;
	}
	
	@Override
	public void addPaneles()
	{
		// Each getter has already set its component's bounds. The null argument passes no layout
		// constraint, so placement comes from those bounds.
		this.add(getJlblPosicionEstadistica(), null);
		this.add(getJlblModulo1(), null);
		this.add(getJlblModulo1Unidad(), null);
		this.add(getJlblModulo2(), null);
		this.add(getJlblModulo2Unidad(), null);
		this.add(getJlblModulo3(), null);
		this.add(getJlblModulo3Unidad(), null);
		this.add(getJlblTotalAnualModulos(), null);
		this.add(getJcmbPosicionEstadistica(), null);
		this.add(getJtxfModulo1(), null);
		this.add(getJtxfModulo2(), null);
		this.add(getJtxfModulo3(), null);
		this.add(getJtxfTotalAnualModulos(), null);
		this.add(getJtxaDenominacion(), null);
		// This must follow the text area's own add. The scroll pane's constructor makes the text
		// area its view, and Swing then moves it out of this panel. The description therefore ends
		// up shown only inside the scroll pane at (10,125).
		this.add(getJscrDenominacion(), null);
	}
	
	@Override
	public void limpiar()
	{
		// Index -1 clears the selection. Only the combo and the four text fields are reset here;
		// the description area and the unit labels keep their current content.
		getJcmbPosicionEstadistica().setSelectedIndex(-1);
		getJtxfModulo1().setText("");
		getJtxfModulo2().setText("");
		getJtxfModulo3().setText("");
		getJtxfTotalAnualModulos().setText("");
	}
	
	/**
	 * Devuelve un objeto PAJComboUtils ya construido o lo crea y construye si el objeto aún no existía.
	 * @return paJComboUtils PAJComboUtils
	 */
	private PAJComboUtils getPAJComboUtils()
	{
		// On the first call paJComboUtils is null, so one instance is made. Every later call
		// reuses it.
		if (paJComboUtils == null)
		{
			paJComboUtils = new PAJComboUtils();
		}
		
		return paJComboUtils;
	}
	
	private JLabel getJlblPosicionEstadistica()
	{
		if (jlblPosicionEstadistica == null)
		{
			jlblPosicionEstadistica = new JLabel();
			jlblPosicionEstadistica.setHorizontalAlignment(JLabel.CENTER);
			jlblPosicionEstadistica.setText("Posición estadística");
			jlblPosicionEstadistica.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Spans x 10–180, the same horizontal span as the combo below it.
			jlblPosicionEstadistica.setBounds(10, 32, 170, 14);
		}
		
		return jlblPosicionEstadistica;
	}
	
	private JLabel getJlblModulo1()
	{
		if (jlblModulo1 == null)
		{
			jlblModulo1 = new JLabel();
			jlblModulo1.setHorizontalAlignment(JLabel.CENTER);
			jlblModulo1.setText("Módulo 1º");
			jlblModulo1.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblModulo1.setBounds(190, 32, 130, 14);
		}
		
		return jlblModulo1;
	}
	
	public JLabel getJlblModulo1Unidad()
	{
		if (jlblModulo1Unidad == null)
		{
			jlblModulo1Unidad = new JLabel();
			jlblModulo1Unidad.setHorizontalAlignment(JLabel.CENTER);
			jlblModulo1Unidad.setText("");
			jlblModulo1Unidad.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblModulo1Unidad.setBounds(190, 52, 130, 14);
			// Hidden even after being added, so it takes no visible space until some caller shows
			// it.
			jlblModulo1Unidad.setVisible(false);
		}
		
		return jlblModulo1Unidad;
	}
	
	private JLabel getJlblModulo2()
	{
		if (jlblModulo2 == null)
		{
			jlblModulo2 = new JLabel();
			jlblModulo2.setHorizontalAlignment(JLabel.CENTER);
			jlblModulo2.setText("Módulo 2º");
			jlblModulo2.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblModulo2.setBounds(330, 32, 130, 14);
		}
		
		return jlblModulo2;
	}
	
	public JLabel getJlblModulo2Unidad()
	{
		if (jlblModulo2Unidad == null)
		{
			jlblModulo2Unidad = new JLabel();
			jlblModulo2Unidad.setHorizontalAlignment(JLabel.CENTER);
			jlblModulo2Unidad.setText("");
			jlblModulo2Unidad.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblModulo2Unidad.setBounds(330, 52, 130, 14);
			jlblModulo2Unidad.setVisible(false);
		}
		
		return jlblModulo2Unidad;
	}
	
	private JLabel getJlblModulo3()
	{
		if (jlblModulo3 == null)
		{
			jlblModulo3 = new JLabel();
			jlblModulo3.setHorizontalAlignment(JLabel.CENTER);
			jlblModulo3.setText("Módulo 3º");
			jlblModulo3.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblModulo3.setBounds(470, 32, 130, 14);
		}
		
		return jlblModulo3;
	}
	
	public JLabel getJlblModulo3Unidad()
	{
		if (jlblModulo3Unidad == null)
		{
			jlblModulo3Unidad = new JLabel();
			jlblModulo3Unidad.setHorizontalAlignment(JLabel.CENTER);
			jlblModulo3Unidad.setText("");
			jlblModulo3Unidad.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblModulo3Unidad.setBounds(470, 52, 130, 14);
			jlblModulo3Unidad.setVisible(false);
		}
		
		return jlblModulo3Unidad;
	}
	
	private JLabel getJlblTotalAnualModulos()
	{
		if (jlblTotalAnualModulos == null)
		{
			jlblTotalAnualModulos = new JLabel();
			jlblTotalAnualModulos.setHorizontalAlignment(JLabel.CENTER);
			jlblTotalAnualModulos.setText("Total trimestral/anual por módulos");
			jlblTotalAnualModulos.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblTotalAnualModulos.setBounds(610, 32, 200, 14);
		}
		
		return jlblTotalAnualModulos;
	}
	
	public JComboBox getJcmbPosicionEstadistica()
	{
		if (jcmbPosicionEstadistica == null)
		{
			jcmbPosicionEstadistica = new JComboBox();
			jcmbPosicionEstadistica.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Being editable, the combo lets the user type a value instead of only picking a
			// listed item.
			jcmbPosicionEstadistica.setEditable(true);
			jcmbPosicionEstadistica.setBounds(10, 85, 170, 20);
			// This runs inside the null check, so the listener is attached only once, even though
			// the getter is called many times.
			jcmbPosicionEstadistica.addPopupMenuListener(getPAJComboUtils().modeloItemJcombo());
		}
		return jcmbPosicionEstadistica;
	}
	
	public JTextField getJtxfModulo1()
	{
		if (jtxfModulo1 == null)
		{
			jtxfModulo1 = new JTextField();
			jtxfModulo1.setText("");
			jtxfModulo1.setHorizontalAlignment(JTextField.RIGHT);
			jtxfModulo1.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfModulo1.setBackground(Color.WHITE);
			jtxfModulo1.setBounds(190, 85, 130, 20);
		}
		return jtxfModulo1;
	}
	
	public JTextField getJtxfModulo2()
	{
		if (jtxfModulo2 == null)
		{
			jtxfModulo2 = new JTextField();
			jtxfModulo2.setText("");
			jtxfModulo2.setHorizontalAlignment(JTextField.RIGHT);
			jtxfModulo2.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfModulo2.setBackground(Color.WHITE);
			jtxfModulo2.setBounds(330, 85, 130, 20);
		}
		return jtxfModulo2;
	}
	
	public JTextField getJtxfModulo3()
	{
		if (jtxfModulo3 == null)
		{
			jtxfModulo3 = new JTextField();
			jtxfModulo3.setText("");
			jtxfModulo3.setHorizontalAlignment(JTextField.RIGHT);
			jtxfModulo3.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfModulo3.setBackground(Color.WHITE);
			jtxfModulo3.setBounds(470, 85, 130, 20);
		}
		return jtxfModulo3;
	}
	
	public JTextField getJtxfTotalAnualModulos()
	{
		if (jtxfTotalAnualModulos == null)
		{
			jtxfTotalAnualModulos = new JTextField();
			jtxfTotalAnualModulos.setText("");
			jtxfTotalAnualModulos.setHorizontalAlignment(JTextField.RIGHT);
			jtxfTotalAnualModulos.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfTotalAnualModulos.setBackground(Color.WHITE);
			jtxfTotalAnualModulos.setBounds(610, 85, 200, 20);
			// Not focusable and not editable, so keyboard focus skips this field. setEnabled never
			// changes it, so the total stays read-only in every state.
			jtxfTotalAnualModulos.setFocusable(false);
			jtxfTotalAnualModulos.setEditable(false);
		}
		return jtxfTotalAnualModulos;
	}
	
	public JTextArea getJtxaDenominacion()
	{
		if (jtxaDenominacion == null)
		{
			jtxaDenominacion = new JTextArea();
			// Not editable and also disabled; setting the disabled text colour to black keeps the
			// text readable. These bounds stop mattering once the scroll pane takes the area as
			// its view.
			jtxaDenominacion.setEditable(false);
			jtxaDenominacion.setEnabled(false);
			jtxaDenominacion.setDisabledTextColor(Color.BLACK);
			jtxaDenominacion.setLineWrap(true);
			jtxaDenominacion.setWrapStyleWord(true);
			jtxaDenominacion.setBounds(10, 77, 746, 64);
			jtxaDenominacion.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxaDenominacion;
	}
	
	public JScrollPane getJscrDenominacion()
	{
		if (jscrDenominacion == null)
		{
			jscrDenominacion = new JScrollPane(getJtxaDenominacion());
			// The vertical scrollbar always shows, even for short text. The 800×64 pane sits at y
			// 125, below the input row that ends at y 105.
			jscrDenominacion.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jscrDenominacion.setSize(800, 64);
			jscrDenominacion.setLocation(10, 125);
		}
		return jscrDenominacion;
	}
	
	@Override
	public void setEnabled(final boolean enabled)
	{
		// super.setEnabled is not called, so only these four inputs change state while the panel
		// itself keeps its own. The total field and the description area are not touched.
		getJcmbPosicionEstadistica().setEnabled(enabled);
		getJtxfModulo1().setEnabled(enabled);
		getJtxfModulo2().setEnabled(enabled);
		getJtxfModulo3().setEnabled(enabled);
	}
	
}
