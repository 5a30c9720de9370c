/*
 * Builds the fixed-layout Swing section for boxes 41 to 43 inside a PanelDatosBase of 834 by 165
 * pixels. Each component is created and styled on first call to its getter, and addPaneles places
 * them in three rows. Each row has a text label at the left, a black numbered badge and a
 * right-aligned text field. All positions and sizes are absolute pixel values, so moving one
 * component usually means shifting its row partners too.
 */
package org.bravanor.ext.pa.mod455.vista.paneles.resultados;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelDatosBase;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Clase que muestra el panel resultado de las operaciones del modelo 455.
 *
 */
public class PanelResultadoOperaciones extends PanelDatosBase
{
	private static final long serialVersionUID = 1L;

	/** Constante con la dimensión del ancho del panel. */
	private static final int ANCHO_PANEL = 834;

	/** Constante con la dimensión del alto del panel. */
	private static final int ALTO_PANEL = 165;

	private JLabel jlblTotalIngresosRealizadosAIEMEjercicio;
	private JLabel jlblTextoDescriptivoCompensarDevolver;

	private JLabel jlblACompensar;
	private JLabel jlblADevolver;

	/**
	 * Badges showing the box numbers 41 to 43 in white on black, one per row, each sitting just
	 * left of its field.
	 */
	private JLabel jlblNumeroCasilla41;
	private JLabel jlblNumeroCasilla42;
	private JLabel jlblNumeroCasilla43;

	/**
	 * Entry fields for the three boxes. Nothing in this class reads or writes their text; callers
	 * reach them through the public getters.
	 */
	private JTextField jtxfTotalIngresosRealizadosAIEMEjercicio;
	private JTextField jtxfACompensar;
	private JTextField jtxfADevolver;

	public PanelResultadoOperaciones()
	{
		// Hands the section title and the fixed size to PanelDatosBase.
		super("6.- Resultado de las operaciones", ANCHO_PANEL, ALTO_PANEL);
	}

	@Override
	public void limpiarPaneles()
	{
		// do nothing
	}

	@Override
	public void addPaneles()
	{
		// Null constraints mean each component keeps the location and size set in its getter, and
		// those only hold while the panel has no layout manager. Calling the getters here also
		// builds each component on first use.
		add(getJlblTotalIngresosRealizadosAIEMEjercicio(), null);
		add(getJlblNumeroCasilla41(), null);
		add(getJtxfTotalIngresosRealizadosAIEMEjercicio(), null);

		// Second block holds the explanatory text and the two rows for boxes 42 and 43.
		add(getJlblTextoDescriptivoCompensarDevolver(), null);
		add(getJlblACompensar(), null);
		add(getJlblNumeroCasilla42(), null);
		add(getJtxfACompensar(), null);
		add(getJlblADevolver(), null);
		add(getJlblNumeroCasilla43(), null);
		add(getJtxfADevolver(), null);
	}

	public JLabel getJlblTotalIngresosRealizadosAIEMEjercicio()
	{
		// Built once and reused. The 560-pixel width ends the dotted text at x 580, one pixel
		// before the badge at 581.
		if(jlblTotalIngresosRealizadosAIEMEjercicio == null)
		{
			jlblTotalIngresosRealizadosAIEMEjercicio = new JLabel();
			jlblTotalIngresosRealizadosAIEMEjercicio.setText("Total de ingresos realizados en las declaraciones-liquidaciones por A.I.E.M. del ejercicio .......................");
			jlblTotalIngresosRealizadosAIEMEjercicio.setLocation(new Point(20, 30));
			jlblTotalIngresosRealizadosAIEMEjercicio.setSize(new Dimension(560, 15));
			jlblTotalIngresosRealizadosAIEMEjercicio.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblTotalIngresosRealizadosAIEMEjercicio;
	}

	public JLabel getJlblNumeroCasilla41()
	{
		if (jlblNumeroCasilla41 == null)
		{
			jlblNumeroCasilla41 = new JLabel("41");
			jlblNumeroCasilla41.setOpaque(true);
			jlblNumeroCasilla41.setHorizontalAlignment(JLabel.CENTER);
			jlblNumeroCasilla41.setForeground(Color.WHITE);
			jlblNumeroCasilla41.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblNumeroCasilla41.setBackground(Color.BLACK);

			// The badge shares y 24 with the 20-pixel field, while the 15-pixel label above starts
			// at y 30.
			jlblNumeroCasilla41.setBounds(581, 24, 20, 20);
		}
		return jlblNumeroCasilla41;
	}

	public JTextField getJtxfTotalIngresosRealizadosAIEMEjercicio()
	{
		if(jtxfTotalIngresosRealizadosAIEMEjercicio == null)
		{
			jtxfTotalIngresosRealizadosAIEMEjercicio = new JTextField();
			jtxfTotalIngresosRealizadosAIEMEjercicio.setHorizontalAlignment(JTextField.RIGHT);
			jtxfTotalIngresosRealizadosAIEMEjercicio.setLocation(new Point(599, 24));
			jtxfTotalIngresosRealizadosAIEMEjercicio.setSize(new Dimension(225, 20));
			jtxfTotalIngresosRealizadosAIEMEjercicio.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfTotalIngresosRealizadosAIEMEjercicio.setBackground(Color.WHITE);
			// Right-click opens the menu returned by SwingUtils.getMenuEmergente.
			jtxfTotalIngresosRealizadosAIEMEjercicio.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfTotalIngresosRealizadosAIEMEjercicio;
	}

	public JLabel getJlblTextoDescriptivoCompensarDevolver()
	{
		if(jlblTextoDescriptivoCompensarDevolver == null)
		{
			jlblTextoDescriptivoCompensarDevolver = new JLabel();
			// The HTML text makes JLabel break the sentence at the br tag, and the two lines need
			// the 30-pixel height set below.
			jlblTextoDescriptivoCompensarDevolver.setText("<html>Si el resultado de la declaración-liquidación del último periódo de liquidación del año es<br>a compensar o a devolver, consigne su importe:</html>");
			jlblTextoDescriptivoCompensarDevolver.setLocation(new Point(20, 62));
			jlblTextoDescriptivoCompensarDevolver.setSize(new Dimension(483, 30));
			jlblTextoDescriptivoCompensarDevolver.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblTextoDescriptivoCompensarDevolver;
	}

	public JLabel getJlblACompensar()
	{
		if(jlblACompensar == null)
		{
			jlblACompensar = new JLabel();
			jlblACompensar.setText("A compensar ............................................................");
			// Starts at x 320 so that, with a width of 260, the text also ends at x 580 beside its
			// badge.
			jlblACompensar.setLocation(new Point(320, 93));
			jlblACompensar.setSize(new Dimension(260, 15));
			jlblACompensar.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblACompensar;
	}

	public JLabel getJlblNumeroCasilla42()
	{
		if (jlblNumeroCasilla42 == null)
		{
			jlblNumeroCasilla42 = new JLabel("42");
			jlblNumeroCasilla42.setOpaque(true);
			jlblNumeroCasilla42.setHorizontalAlignment(JLabel.CENTER);
			jlblNumeroCasilla42.setForeground(Color.WHITE);
			jlblNumeroCasilla42.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblNumeroCasilla42.setBackground(Color.BLACK);

			// Row two sits at y 87, six pixels above its label at 93, matching the offset used in
			// row one.
			jlblNumeroCasilla42.setBounds(581, 87, 20, 20);
		}
		return jlblNumeroCasilla42;
	}

	public JTextField getJtxfACompensar()
	{
		if(jtxfACompensar == null)
		{
			jtxfACompensar = new JTextField();
			jtxfACompensar.setHorizontalAlignment(JTextField.RIGHT);
			jtxfACompensar.setLocation(new Point(599, 87));
			jtxfACompensar.setSize(new Dimension(225, 20));
			jtxfACompensar.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfACompensar.setBackground(Color.WHITE);
			jtxfACompensar.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfACompensar;
	}

	private JLabel getJlblADevolver()
	{
		if(jlblADevolver == null)
		{
			jlblADevolver = new JLabel();
			jlblADevolver.setText("A devolver ..................................................................");
			// This row sits 36 pixels below the compensate row (129 against 93), the same gap as
			// between the badges at 87 and 123.
			jlblADevolver.setLocation(new Point(320, 129));
			jlblADevolver.setSize(new Dimension(260, 15));
			jlblADevolver.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblADevolver;
	}

	public JLabel getJlblNumeroCasilla43()
	{
		if (jlblNumeroCasilla43 == null)
		{
			jlblNumeroCasilla43 = new JLabel("43");
			jlblNumeroCasilla43.setOpaque(true);
			jlblNumeroCasilla43.setHorizontalAlignment(JLabel.CENTER);
			jlblNumeroCasilla43.setForeground(Color.WHITE);
			jlblNumeroCasilla43.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblNumeroCasilla43.setBackground(Color.BLACK);

			jlblNumeroCasilla43.setBounds(581, 123, 20, 20);
		}
		return jlblNumeroCasilla43;
	}

	public JTextField getJtxfADevolver()
	{
		if(jtxfADevolver == null)
		{
			jtxfADevolver = new JTextField();
			jtxfADevolver.setHorizontalAlignment(JTextField.RIGHT);
			// Same x and width as the other two fields, so all three right edges line up at x 824.
			jtxfADevolver.setLocation(new Point(599, 123));
			jtxfADevolver.setSize(new Dimension(225, 20));
			jtxfADevolver.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfADevolver.setBackground(Color.WHITE);
			jtxfADevolver.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfADevolver;
	}
}
