/*
 * Base for tabbed form sheets: the constructor sizes the panel, 910 x 988 by default, and puts the
 * subclass's tabbed pane in the centre of a BorderLayout, while static helpers return fixed title
 * suffixes for sections.
 */
package org.bravanor.ext.pa.tributos.vista.paneles;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public abstract class PanelHojaComun extends JPanel
{
	private static final long serialVersionUID = -5275737118756638876L;

	/* - Valores por defecto - */
	private static final int ANCHO_PANEL = 910;

	private static final int ALTO_PANEL = 988;

	/**
	 * Called from the superclass constructor before a subclass's own field initializers run, so
	 * implementations must build the pane on demand and return the same instance on each call.
	 */
	public abstract JTabbedPane getJTabbedPane();

	public PanelHojaComun()
	{
		this(ANCHO_PANEL, ALTO_PANEL);
	}

	public PanelHojaComun(int ancho, int alto)
	{
		super();
		inicializar(ancho, alto);
	}

	private void inicializar(int ancho, int alto)
	{
		setLayout(new BorderLayout());

		setDimension(new Dimension(ancho, alto));

		add(getJTabbedPane(), BorderLayout.CENTER);
	}

	private void setDimension(Dimension dimension)
	{
		setSize(dimension);
		setPreferredSize(dimension);
	}

	/* Devuelve la posición de la pestaña seleccionada */
	public int getPestanaSeleccionada()
	{
		// Gives -1 when no tab is selected, as JTabbedPane reports it.
		return getJTabbedPane().getSelectedIndex();
	}

	/* Títulos */
	public static String getTituloPanelIngreso()
	{
		return " - Ingreso";
	}

	public static String getTituloPanelDevolucion()
	{
		return " - Devolución";
	}

	public static String getTituloPanelCompensarSinActividad()
	{
		return " - A compensar / Sin actividad";
	}

	public static String getTituloPanelInformacionAdicional()
	{
		return " - Información adicional";
	}

	public static String getTituloPanelDatosCriterioCaja()
	{
		return " - Exclusivamente para sujetos pasivos acogidos al R.E.C.C. y para aquellos que sean destinatarios de operaciones afectadas por el mismo";
	}
}
