/*
 * Lays out one row per string in importes, and each row holds a title label, a black numbered box
 * and a right-aligned text field, all placed by absolute coordinates. estableceConceptos walks the
 * list and puts each row at the current posicionEjeY, which then grows by the height of that row's
 * title. The panel's final height therefore depends on how many lines the titles wrap to. The text
 * fields are kept in listaCamposTexto in the same order as importes, for reading by index and for
 * limpiar.
 */
package org.bravanor.ext.pa.tributos.vista.paneles;

import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/* Importes para una casilla */
public class PanelImportesUnaCasilla extends JPanel
{
	private static final long serialVersionUID = -293490151773734290L;
	public static final int ANCHO_PANEL = 832;
	public static final int ALTO_PANEL = 32;

	public static final int ALTO_JLABEL = 20;

	public static final int ANCHO_JLABEL_TITULO = 612;
	public static final int OCUPACION_POR_ELEMENTO = 21;

	public static final int DESPLAZAMIENTO_INICIAL_EJE_Y = 21;

	private List<String> importes;
	private List<JTextField> listaCamposTexto = null;
	private int numeroPrimeraCasilla;
	/**
	 * Y of the next row; it starts at 21, and after estableceConceptos it holds the bottom of the
	 * last row.
	 */
	private int posicionEjeY = DESPLAZAMIENTO_INICIAL_EJE_Y;
	/**
	 * Line count of the most recent title, set as a side effect of getJlblNuevoTitulo and read
	 * when posicionEjeY advances.
	 */
	private int numeroLineas = 0;
	
	public PanelImportesUnaCasilla(int numeroPrimeraCasilla, List<String> importes)
	{
		this(null, numeroPrimeraCasilla, importes);
	}

	public PanelImportesUnaCasilla(String titulo, int numeroPrimeraCasilla, List<String> importes)
	{
		super();
		this.numeroPrimeraCasilla = numeroPrimeraCasilla;
		this.importes = importes;
		inicializar(titulo);
	}

	private void inicializar(String titulo)
	{
		TitledBorder titledBorder = null;
		if (titulo != null)
		{
			titledBorder = BorderFactory.createTitledBorder(null, titulo, TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, null, null);
			titledBorder.setTitleFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			titledBorder.setTitleColor(Color.black);
		}

		setBorder(titledBorder);
		setLayout(null);
		estableceConceptos();
		// Height is the last Y plus a 10 px margin: with no amounts it is 21 + 10 = 31, and with
		// two one-line titles it is 21 + 21 + 21 + 10 = 73.
		setDimension(new Dimension(ANCHO_PANEL, getPosicionEjeY() + 10));
	}

	private void setDimension(Dimension dimension)
	{
		setSize(dimension);
		setPreferredSize(dimension);
	}

	/* Añade al panel los importes que se le indican */
	private void estableceConceptos()
	{
		if (importes != null && importes.size() > 0)
		{
			int numeroImporte = 0;
			for (String importe : importes)
			{
				numeroImporte++;
				// The title must be created first in each pass, because it sets numeroLineas,
				// which the Y step below uses.
				add(getJlblNuevoTitulo(importe));
				add(getJlblCasilla(numeroImporte));
				add(getCampoTexto(numeroImporte));
				// A one-line title advances Y by 21 px, and a two-line title by 41 px.
				posicionEjeY += numeroLineas * ALTO_JLABEL + 1;
			}
		}
	}

	/* Devuelve el número de la casilla para un importe de cuota */
	private int getNumeroCasillaCuota(int numeroImporte)
	{
		// Boxes are numbered consecutively from numeroPrimeraCasilla; with 5, the first three
		// amounts get 5, 6 and 7.
		return numeroPrimeraCasilla + (numeroImporte - 1);
	}

	private int getPosicionEjeY()
	{
		return posicionEjeY;
	}

	private int getNumeroLineas()
	{
		return numeroLineas;
	}
	
	private JTextField getCampoTexto(int numeroImporte)
	{
		JTextField jtxf = getJtxfTexto(numeroImporte);
		getListaCamposTexto().add(jtxf);
		return jtxf;
	}

	public JTextField getJtxfTextoEnLista(int indice)
	{
		// Indexes follow the order of importes from 0, and an index out of range gives null, not
		// an exception.
		return indice >= 0 && indice < getListaCamposTexto().size() ? getListaCamposTexto().get(indice) : null;
	}

	public List<JTextField> getListaCamposTexto()
	{
		if (listaCamposTexto == null)
		{
			listaCamposTexto = new ArrayList<JTextField>();
		}
		return listaCamposTexto;
	}	
	
	private JTextField getJtxfTexto(int numeroImporte)
	{
		JTextField jtxf = new JTextField("");
		jtxf.setHorizontalAlignment(JTextField.RIGHT);
		jtxf.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		jtxf.setBackground(Color.WHITE);
		// The field is always 20 px high and lines up with the top of its row, however many lines
		// the title takes.
		jtxf.setBounds(645, getPosicionEjeY(), 180, 20);

		jtxf.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		
		return jtxf;
	}

	/* Crea una etiqueta con el título indicado */
	private JLabel getJlblNuevoTitulo(String titulo)
	{
		JLabel jlb = new JLabel();
		int anchoTitulo = jlb.getFontMetrics(JFrameModeloComun.FUENTE_ARIAL_12).stringWidth(titulo);
		// Integer division: a 300 px title gives 1 line, and a 700 px title gives 700 / 612 + 1 =
		// 2.
		numeroLineas = (anchoTitulo / ANCHO_JLABEL_TITULO) + 1;

		// A multi-line title is wrapped as HTML. A single-line title is padded with dots over the
		// rest of the 612 px, for example 312 px for a 300 px title.
		jlb.setText(numeroLineas > 1 ? ("<html>" + titulo + "</html>") : (titulo + getLineaDePuntos(numeroLineas * ANCHO_JLABEL_TITULO - anchoTitulo)));

		jlb.setBounds(10, getPosicionEjeY(), ANCHO_JLABEL_TITULO, numeroLineas * ALTO_JLABEL);
		jlb.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		return jlb;
	}

	private String getLineaDePuntos(int numPixels)
	{
		int espacio_px = this.getFontMetrics(JFrameModeloComun.FUENTE_ARIAL_12).stringWidth(" ");
		int punto_px = this.getFontMetrics(JFrameModeloComun.FUENTE_ARIAL_12).stringWidth(".");
		// One space is kept on each side. With 3 px spaces and 3 px dots, 312 px gives (312 - 6) /
		// 3 = 102 dots, and when no dot fits no padding is added.
		int totalPuntos = (numPixels - (2 * espacio_px)) / punto_px;

		StringBuffer sb = new StringBuffer();

		if (totalPuntos > 0)
		{
			sb.append(" ");
			for (int i = 0; i < totalPuntos; i++)
			{
				sb.append(".");
			}
			sb.append(" ");
		}

		return sb.toString();
	}

	/* Número de casilla para un concepto dado */
	private JLabel getJlblCasilla(int numeroImporte)
	{
		JLabel cas = new JLabel(SwingUtils.getNumeroCasillaConFormato(getNumeroCasillaCuota(numeroImporte)));
		cas.setOpaque(true);
		cas.setHorizontalAlignment(JTextField.CENTER);
		cas.setForeground(Color.WHITE);
		cas.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
		cas.setBackground(Color.BLACK);
		// The box sits at x 624, 20 px wide, between the title, which ends at 622, and the field,
		// which starts at 645.
		cas.setBounds(624, getPosicionEjeY(), 20, ALTO_JLABEL);

		return cas;
	}
	
	/* Deja en blanco todos los campos de texto del panel */
	public void limpiar()
	{
		// Clears only the text; the rows and their fields stay in place.
		for(JTextField jtxf : getListaCamposTexto())
		{
			jtxf.setText("");
		}
	}
}
