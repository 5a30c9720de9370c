/*
 * Builds a fixed-position edit form for one simplified-regime row. It has an editable
 * statistical-position combo, three module fields with a unit label under each caption, a
 * read-only annual total, and a read-only description inside a scroll pane. Every component is
 * created lazily by its getter and then reused, so addPaneles and limpiar work on the same
 * instances whichever runs first. The module captions sit at y 25, the unit labels at y 43 and the
 * inputs at y 60, in columns starting near x 187, 349, 510 and 654.
 */
package org.bravanor.ext.pa.mod455.vista.paneles.regimen.simplificado;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEdicionEntidad;

public class PanelEdicionOperacionesRegSimplificado extends PanelEdicionEntidad
{
	private static final long serialVersionUID = 1L;

	private JLabel jlblPosicionEstadistica;

	private JLabel jlblModulo1;

	private JLabel jlblUnidadModulo1;

	private JLabel jlblModulo2;

	private JLabel jlblUnidadModulo2;

	private JLabel jlblModulo3;

	private JLabel jlblUnidadModulo3;

	private JLabel jlblTotalAnualModulos;

	private JTextField jtxfModulo1;

	private JTextField jtxfModulo2;

	private JTextField jtxfModulo3;

	private JTextField jtxfTotalAnualModulos;

	private JComboBox<String> jcbPosicionEstadistica;

	private JTextArea jtxaDenominacion;

	private JScrollPane jscrDenominacion;
	
	public PanelEdicionOperacionesRegSimplificado()
	{
		// The default size is 830 by 200 pixels. The widest row, the total field, ends at x 820.
		this(" Editor de operaciones de régimen Simplificado ", 830, 200);
	}

	public PanelEdicionOperacionesRegSimplificado(String titulo, int ancho, int alto)
	{
		super(titulo, ancho, alto);
	}

	@Override
	public void limpiar()
	{
		// setSelectedIndex(0) throws IllegalArgumentException when the combo is empty, so it must
		// hold at least one item before clearing. The description and unit labels are left as they
		// are.
		getJcbPosicionEstadistica().setSelectedIndex(0);
		getJtxfModulo1().setText("");
		getJtxfModulo2().setText("");
		getJtxfModulo3().setText("");
		getJtxfTotalAnualModulos().setText("");
	}

	@Override
	public String getNombreEntidad()
	{
		return null;
	}
	
	@Override
	public void addPaneles()
	{
		// Components are added with null constraints because each one carries its own bounds from
		// its getter.
		this.add(getJlblPosicionEstadistica(), null);
		this.add(getJcbPosicionEstadistica(), null);
		this.add(getJlblModulo1(), null);
		this.add(getJtxfModulo1(), null);
		this.add(getJlblUnidadModulo1(), null);
		this.add(getJlblModulo2(), null);
		this.add(getJtxfModulo2(), null);
		this.add(getJlblUnidadModulo2(), null);
		this.add(getJlblModulo3(), null);
		this.add(getJtxfModulo3(), null);
		this.add(getJlblUnidadModulo3(), null);
		this.add(getJlblTotalAnualModulos(), null);
		this.add(getJtxfTotalAnualModulos(), null);
		// The text area is added first and then wrapped by the scroll pane, whose constructor
		// moves it into the pane's viewport. A Swing component has only one parent, so the area
		// ends up shown only inside the scroll pane.
		this.add(getJtxaDenominacion(), null);
		this.add(getJscrDenominacion(), null);
	}
	
	public JLabel getJlblPosicionEstadistica()
	{
		if (jlblPosicionEstadistica == null)
		{
			jlblPosicionEstadistica = new JLabel();
			jlblPosicionEstadistica.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblPosicionEstadistica.setText("Posición estadística");
			jlblPosicionEstadistica.setBounds(new Rectangle(14, 35, 133, 16));
		}
		return jlblPosicionEstadistica;
	}

	public JComboBox<String> getJcbPosicionEstadistica()
	{
		if (jcbPosicionEstadistica == null)
		{
			jcbPosicionEstadistica = new JComboBox<String>();
			jcbPosicionEstadistica.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Editable, so the user can type a code that is not in the item list.
			jcbPosicionEstadistica.setEditable(true);
			jcbPosicionEstadistica.setBackground(Color.white);
			jcbPosicionEstadistica.setBounds(new Rectangle(10, 60, 155, 20));
		}
		return jcbPosicionEstadistica;
	}

	public JLabel getJlblModulo1()
	{
		if (jlblModulo1 == null)
		{
			jlblModulo1 = new JLabel();
			jlblModulo1.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblModulo1.setText("Módulo 1.º");
			jlblModulo1.setBounds(new Rectangle(190, 25, 90, 16));
		}
		return jlblModulo1;
	}

	public JTextField getJtxfModulo1()
	{
		if (jtxfModulo1 == null)
		{
			jtxfModulo1 = new JTextField();
			jtxfModulo1.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfModulo1.setBackground(Color.white);
			// Right alignment suits numeric amounts, as in the other module fields.
			jtxfModulo1.setHorizontalAlignment(JTextField.RIGHT);
			jtxfModulo1.setBounds(new Rectangle(187, 60, 120, 20));
		}
		return jtxfModulo1;
	}

	public JLabel getJlblUnidadModulo1()
	{
		if (jlblUnidadModulo1 == null)
		{
			jlblUnidadModulo1 = new JLabel();
			jlblUnidadModulo1.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Starts empty, and nothing in this class sets its text.
			jlblUnidadModulo1.setText("");
			jlblUnidadModulo1.setBounds(new Rectangle(190, 43, 100, 16));
		}
		return jlblUnidadModulo1;
	}

	public JLabel getJlblModulo2()
	{
		if (jlblModulo2 == null)
		{
			jlblModulo2 = new JLabel();
			jlblModulo2.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblModulo2.setText("Módulo 2.º");
			jlblModulo2.setBounds(new Rectangle(352, 25, 90, 16));
		}
		return jlblModulo2;
	}

	public JTextField getJtxfModulo2()
	{
		if (jtxfModulo2 == null)
		{
			jtxfModulo2 = new JTextField();
			jtxfModulo2.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfModulo2.setHorizontalAlignment(JTextField.RIGHT);
			jtxfModulo2.setBackground(Color.white);
			jtxfModulo2.setBounds(new Rectangle(349, 60, 120, 20));
		}
		return jtxfModulo2;
	}

	public JLabel getJlblUnidadModulo2()
	{
		if (jlblUnidadModulo2 == null)
		{
			jlblUnidadModulo2 = new JLabel();
			jlblUnidadModulo2.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblUnidadModulo2.setText("");
			jlblUnidadModulo2.setBounds(new Rectangle(352, 43, 100, 16));
		}
		return jlblUnidadModulo2;
	}

	public JLabel getJlblModulo3()
	{
		if (jlblModulo3 == null)
		{
			jlblModulo3 = new JLabel();
			jlblModulo3.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblModulo3.setText("Módulo 3.º");
			jlblModulo3.setBounds(new Rectangle(513, 25, 90, 16));
		}
		return jlblModulo3;
	}

	public JTextField getJtxfModulo3()
	{
		if (jtxfModulo3 == null)
		{
			jtxfModulo3 = new JTextField();
			jtxfModulo3.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfModulo3.setHorizontalAlignment(JTextField.RIGHT);
			jtxfModulo3.setBackground(Color.white);
			jtxfModulo3.setBounds(new Rectangle(510, 60, 120, 20));
		}
		return jtxfModulo3;
	}

	public JLabel getJlblUnidadModulo3()
	{
		if (jlblUnidadModulo3 == null)
		{
			jlblUnidadModulo3 = new JLabel();
			jlblUnidadModulo3.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblUnidadModulo3.setText("");
			jlblUnidadModulo3.setBounds(new Rectangle(513, 43, 100, 16));
		}
		return jlblUnidadModulo3;
	}

	public JLabel getJlblTotalAnualModulos()
	{
		if (jlblTotalAnualModulos == null)
		{
			jlblTotalAnualModulos = new JLabel();
			jlblTotalAnualModulos.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblTotalAnualModulos.setText("Total anual por módulos");
			jlblTotalAnualModulos.setBounds(new Rectangle(658, 35, 150, 16));
		}
		return jlblTotalAnualModulos;
	}

	public JTextField getJtxfTotalAnualModulos()
	{
		if (jtxfTotalAnualModulos == null)
		{
			jtxfTotalAnualModulos = new JTextField();
			jtxfTotalAnualModulos.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfTotalAnualModulos.setHorizontalAlignment(JTextField.RIGHT);
			// Its right edge is 654 + 166 = 820, which lines up with the scroll pane below.
			jtxfTotalAnualModulos.setBounds(new Rectangle(654, 60, 166, 20));
			jtxfTotalAnualModulos.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			// Not focusable and not editable, so tabbing skips it and the user cannot type into
			// it. The total shown is only displayed.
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
			jtxaDenominacion.setEditable(false);
			// It is disabled so it cannot be interacted with. The black disabled-text colour keeps
			// its text readable instead of greyed out.
			jtxaDenominacion.setEnabled(false);
			jtxaDenominacion.setDisabledTextColor(Color.BLACK);
			// Wraps at word boundaries, so long descriptions flow down rather than scroll
			// sideways.
			jtxaDenominacion.setLineWrap(true);
			jtxaDenominacion.setWrapStyleWord(true);
			// Once inside the scroll pane's viewport, the viewport lays this area out and these
			// bounds no longer place it.
			jtxaDenominacion.setBounds(10, 77, 746, 64);
			jtxaDenominacion.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxaDenominacion;
	}

	public JScrollPane getJscrDenominacion()
	{
		if (jscrDenominacion == null)
		{
			jscrDenominacion = new JScrollPane(this.getJtxaDenominacion());
			// Keeping the vertical bar always visible holds the wrapping width constant, so text
			// does not reflow when it grows past the visible height.
			jscrDenominacion.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			// The same as bounds (10, 90, 810, 64), which puts the bottom at y 154, inside the
			// 200-pixel panel.
			jscrDenominacion.setSize(810, 64);
			jscrDenominacion.setLocation(10, 90);
		}
		return jscrDenominacion;
	}
}
