/*
 * Wraps a PanelTransmitenteOperacionContinuada together with a calendar button for the
 * registration date. Its public methods forward to that inner panel: they set or add transmitters,
 * read or clear the selection, toggle editing, and reach the editor's transmitter subpanel.
 * PanelBienContinuada inserts its own good fields into the inner panel through
 * getPanelTransmitenteOperacionContinuada, so both sets of fields share one container.
 */
package org.bravanor.ext.pa.mod600.vista.paneles.operacionContinuada;

import java.awt.Dimension;
import java.awt.Point;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.bravanor.ext.pa.mod600.logica.dto.TransmitenteContinuada;
import org.bravanor.ext.pa.transmisiones.comun.vista.JFrameModeloTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.vista.utils.ImagenesUtilsTransmisiones;

public class PanelBienTransmitenteContinuada
		extends JPanel
{

	private static final long serialVersionUID = 1L;

	private PanelTransmitenteOperacionContinuada panelTransmitenteOperacionContinuada = null;

	private String toolFecha = "Fecha en que se registró la operación en los libros-registro de la Jefatura Superior de Policía.";

	private JButton jbtnCalendarioFechaLibroRegistro;

	/**
	 * Constructor de PanelBienTransmitenteContinuada.
	 */
	public PanelBienTransmitenteContinuada()
	{
		super();
		this.inicializar();
	}

	/**
	 * Inicializa los elementos de PanelBienTransmitenteContinuada.
	 */
	private void inicializar()
	{

		this.setLayout(null);
		this.setSize(920, 478);
		this.setPreferredSize(new Dimension(920, 478));
		// (4,40) places this panel under the header of the enclosing PanelBienContinuada. The
		// bottom edge is 40 + 478 = 518, inside that panel's height of 520.
		this.setLocation(4, 40);

		// The button is added before the inner panel, which gives it a lower z-order index, so
		// Swing paints it above the inner panel where they overlap.
		this.add(this.getJbtnCalendarioFechaLibroRegistro(), null);
		this.add(this.getPanelTransmitenteOperacionContinuada(), null);

	}

	/**
	 * Retorna la instancia de PanelTransmitenteOperacionContinuada.
	 * 
	 * @return La instancia de PanelTransmitenteOperacionContinuada.
	 */
	public PanelTransmitenteOperacionContinuada getPanelTransmitenteOperacionContinuada()
	{
		if (this.panelTransmitenteOperacionContinuada == null)
		{
			panelTransmitenteOperacionContinuada = new PanelTransmitenteOperacionContinuada();
			// Links the inner panel's relation list back to its owner.
			panelTransmitenteOperacionContinuada.getPanelRelacionEntidades().setPadre(panelTransmitenteOperacionContinuada);
			// This 10 px offset shifts every field placed in the inner panel. For example, the
			// date field at (210,34) ends up at (210,44) here, beside the button's area of x 186
			// to 226 and y 42 to 66.
			panelTransmitenteOperacionContinuada.setLocation(new Point(0, 10));
		}
		return this.panelTransmitenteOperacionContinuada;
	}

	public JButton getJbtnCalendarioFechaLibroRegistro()
	{
		if (this.jbtnCalendarioFechaLibroRegistro == null)
		{
			this.jbtnCalendarioFechaLibroRegistro = new JButton(
					ImagenesUtilsTransmisiones.getIcono(ImagenesUtilsTransmisiones.IMG_CALENDARIO));
			// The button is identified only by its name, which holds the CALENDARIO action
			// constant, and its text, which names the date field; no listener is attached in this
			// class.
			this.jbtnCalendarioFechaLibroRegistro.setName(JFrameModeloTransmisiones.Accion.CALENDARIO
					.toString());
			this.jbtnCalendarioFechaLibroRegistro
					.setText("FechaLibroRegistro");
			this.jbtnCalendarioFechaLibroRegistro.setContentAreaFilled(false);
			this.jbtnCalendarioFechaLibroRegistro.setLocation(186,42);
			this.jbtnCalendarioFechaLibroRegistro.setSize(40,24);
			this.jbtnCalendarioFechaLibroRegistro.setToolTipText(this.toolFecha);
		}
		return jbtnCalendarioFechaLibroRegistro;
	}

	public void setEntidadesTransmitenteContinuada(
			final List<TransmitenteContinuada> entidades)
	{
		this.getPanelTransmitenteOperacionContinuada().setEntidades(entidades);
	}

	public void addTransmitenteContinuada(final TransmitenteContinuada transmitenteContinuada)
	{
		this.getPanelTransmitenteOperacionContinuada().addEntidad(
				transmitenteContinuada);
	}

	public TransmitenteContinuada getTransmitenteContinuadaEditado()
	{
		// A null selection passes through the cast unchanged. A selected object of any other type
		// throws ClassCastException.
		return ((TransmitenteContinuada) this
				.getPanelTransmitenteOperacionContinuada()
				.getEntidadSeleccionada());
	}

	public void limpiarSeleccionTransmitenteContinuada(boolean repintar)
	{
		this.getPanelTransmitenteOperacionContinuada().limpiarSeleccion(
				repintar);
	}

	public void setHabilitarBotoneraTransmitenteContinuada(final boolean editando)
	{
		this.getPanelTransmitenteOperacionContinuada().setEditando(editando);
	}

	public void setHabilitarProvinciaMunicipioCodPostal(boolean enabled)
	{
		// Goes through the editor panel on every call, so the change applies to the edited
		// transmitter's address fields.
		this.getPanelTransmitenteOperacionContinuada().getPanelEdicionEntidad()
				.getPanelTransmitenteContinuada()
				.setHabilitarProvinciaMunicipioCodPostal(enabled);
	}

	public void setEstablecerToolTipText()
	{
		this.getPanelTransmitenteOperacionContinuada().getPanelEdicionEntidad()
				.getPanelTransmitenteContinuada().setEstablecerToolTipText();
	}

}
