package org.bravanor.ext.pa.saf.vista.paneles;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.saf.vista.JFrameFormularioSAF.Modelos;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

/**
 * The Class PanelDocumentacion. Panel con la documentación requerida para la presentación de solicitudes
 * de fraccionamiento/aplazamiento.
 *
 */
public class PanelDocumentacion extends JPanel
{

	/**
	 * The Constant serialVersionUID.
	 */
	private static final long serialVersionUID = -1L;

	/**
	 * The jlbl autoliquidacion.
	 */
	private JLabel jlblAutoliquidacion = null;

	/**
	 * The jlbl garantia.
	 */
	private JLabel jlblGarantia = null;

	/**
	 * The jlbl otra documentacion.
	 */
	private JLabel jlblOtraDocumentacion = null;

	/**
	 * The jlbl otra documentacion deudas superiores.
	 */
	private JLabel jlblOtraDocumentacionDeudasSuperiores = null;

	/** The jradio autoliquidacion 01. */
	private JRadioButton jradioAutoliquidacion01 = null;

	/** The jradio garantia 01. */
	private JRadioButton jradioGarantia01 = null;

	/** The jradio garantia 02. */
	private JRadioButton jradioGarantia02 = null;

	/** The jradio garantia 03. */
	private JRadioButton jradioGarantia03 = null;

	/** The jradio relacion facturas emitidas. */
	private JRadioButton jradioRelacionFacturasEmitidas = null;

	/** The jradio justificacion documental. */
	private JRadioButton jradioJustificacionDocumental = null;

	/** The jradio relacion facturas recibidas. */
	private JRadioButton jradioRelacionFacturasRecibidas = null;

	/** The jradio copia requerimientos actuaciones. */
	private JRadioButton jradioCopiaRequerimientosActuaciones = null;

	/** The jtxa documentacion otros. */
	private JTextArea jtxaDocumentacionOtros = null;

	/** The jscr supuestos especiales otros. */
	private JScrollPane jscrSupuestosEspecialesOtros = null;

	/** Grupo de selección para el campo Garantía. */
	public ButtonGroup jGrupoGarantia = null;

	/** The tipo modelo. */
	private Modelos tipoModelo = null;

	/**
	 * CONSTRUCTOR
	 */
	public PanelDocumentacion()
	{
		// A null model gives the layout for the remaining models.
		this(null);
	}

	/**
	 * CONSTRUCTOR.
	 *
	 * @param tipoModelo el tipo modelo
	 */
	public PanelDocumentacion(final Modelos tipoModelo)
	{
		super();
		this.tipoModelo = tipoModelo;
		// The model must be stored before this call, because the layout chosen depends on it.
		inicializar();
	}

	/**
	 * Inicializar.
	 */
	private void inicializar()
	{

		// Declaración
		final TitledBorder border;

		// Borde del panel: 9 Documentación requerida
		border = BorderFactory.createTitledBorder(null, "9 - Documentación requerida", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
				null, null);
		border.setTitleFont(new Font("Arial", Font.BOLD, 12));
		border.setTitleColor(Color.black);
		this.setBorder(border);

		// Layout
		this.setLayout(null);
		// A null model, which the no-argument constructor passes, falls through to the layout for
		// the remaining models.
		if (tipoModelo != null)
		{
			// Comparing constant names selects the same cases as comparing the constants. Only
			// IGIC and AIEM take this layout, and SYD and TTPP take the shorter one below.
			if (Modelos.IGIC.name().equals(tipoModelo.name()) || Modelos.AIEM.name().equals(tipoModelo.name()))
			{
				// IGIC / AIEM
				setElementosIGIC_AIEM();
			}
			else
			{
				if (Modelos.SYD.name().equals(tipoModelo.name()) || Modelos.TTPP.name().equals(tipoModelo.name()))
				{
					// SYD / TTPP
					setElementosSYD_TTPP();
				}
				else
				{
					// Resto de Modelos
					setElementosOtrosModelos();
				}
			}
		}
		else
		{
			// Resto de Modelos
			setElementosOtrosModelos();
		}
		this.add(getJlblAutoliquidacion(), null);
		this.add(getJradioAutoliquidacion01(), null);
		this.add(getJlblGarantia(), null);
		this.add(getJradioGarantia01(), null);
		this.add(getJradioGarantia02(), null);
		this.add(getJradioGarantia03(), null);
		this.add(getJscrSupuestosEspecialesOtros(), null);
		// The group adds the garantía fields directly rather than through their getters, so this
		// must run after the three buttons have been created by the add calls above.
		getGrupoGarantia();

	}

	/**
	 * Establece los elementos para el modelo IGIC / AIEM
	 */
	private void setElementosIGIC_AIEM()
	{
		this.add(getJlblOtraDocumentacionDeudasSuperiores(), null);
		this.add(getJradioRelacionFacturasEmitidas(), null);
		this.add(getJradioJustificacionDocumental(), null);
		this.add(getJradioRelacionFacturasRecibidas(), null);
		this.add(getJradioCopiaRequerimientosActuaciones(), null);
		// The last radio for debts over 30000 euros ends at 274 + 32 = 306. This label starts a
		// little below that, and the scroll pane ends at 342 + 85 = 427.
		getJlblOtraDocumentacion().setBounds(10, 318, 507, 15);
		this.add(getJlblOtraDocumentacion(), null);
		getJscrSupuestosEspecialesOtros().setBounds(25, 342, 505, 85);
		this.add(getJscrSupuestosEspecialesOtros(), null);
	}

	/**
	 * Establece los elementos para el modelo SYD / TTPP
	 */
	private void setElementosSYD_TTPP()
	{
		// With no block for debts over 30000 euros, this section moves up to sit directly below
		// garantía 03, which ends at 129 + 38 = 167.
		getJlblOtraDocumentacion().setBounds(10, 170, 507, 15);
		this.add(getJlblOtraDocumentacion(), null);
		getJscrSupuestosEspecialesOtros().setBounds(25, 194, 505, 85);
		this.add(getJscrSupuestosEspecialesOtros(), null);
	}

	/**
	 * Establece los elementos para el resto de modelos
	 */
	private void setElementosOtrosModelos()
	{
		this.add(getJlblOtraDocumentacionDeudasSuperiores(), null);
		this.add(getJradioRelacionFacturasEmitidas(), null);
		this.add(getJradioJustificacionDocumental(), null);
		this.add(getJradioRelacionFacturasRecibidas(), null);
		this.add(getJradioCopiaRequerimientosActuaciones(), null);
		// This matches the IGIC/AIEM layout except for the label's y position, 320 instead of 318.
		getJlblOtraDocumentacion().setBounds(10, 320, 507, 15);
		this.add(getJlblOtraDocumentacion(), null);
		getJscrSupuestosEspecialesOtros().setBounds(25, 342, 505, 85);
		this.add(getJscrSupuestosEspecialesOtros(), null);
	}

	/**
	 * Gets the jlbl autoliquidacion.
	 *
	 * @return the jlbl autoliquidacion
	 */
	public JLabel getJlblAutoliquidacion()
	{
		if (jlblAutoliquidacion == null)
		{
			jlblAutoliquidacion = new JLabel();
			jlblAutoliquidacion.setFont(new Font("Arial", Font.BOLD, 11));
			jlblAutoliquidacion.setBounds(new Rectangle(10, 24, 507, 16));
			jlblAutoliquidacion.setText("Autoliquidación");
		}
		return jlblAutoliquidacion;
	}

	/**
	 * Gets the jradio autoliquidacion 01.
	 *
	 * @return the jradio autoliquidacion 01
	 */
	public JRadioButton getJradioAutoliquidacion01()
	{
		if (jradioAutoliquidacion01 == null)
		{
			jradioAutoliquidacion01 = new JRadioButton(
					"Modelo oficial original debidamente cumplimentado y documentación necesaria para la presentación");
			jradioAutoliquidacion01.setFont(new Font("Arial", Font.PLAIN, 11));
			jradioAutoliquidacion01.setBounds(10, 46, 507, 16);
		}
		return jradioAutoliquidacion01;
	}

	/**
	 * Gets the jlbl garantia.
	 *
	 * @return the jlbl garantia
	 */
	public JLabel getJlblGarantia()
	{
		if (jlblGarantia == null)
		{
			jlblGarantia = new JLabel();
			jlblGarantia.setText("Garantía (para aquellos supuestos exigidos por la normativa) (3)");
			this.setToolTipText("(3) Nota informativa - Ver botón de información");
			jlblGarantia.setFont(new Font("Arial", Font.BOLD, 11));
			jlblGarantia.setBounds(10, 70, 507, 15);
		}
		return jlblGarantia;
	}

	/**
	 * Gets the jradio garantia 01.
	 *
	 * @return the jradio garantia 01
	 */
	public JRadioButton getJradioGarantia01()
	{
		if (jradioGarantia01 == null)
		{
			jradioGarantia01 = new JRadioButton("Compromiso de Aval solidario de entidad de crédito o sociedad de garantía recíproca");
			jradioGarantia01.setFont(new Font("Arial", Font.PLAIN, 11));
			jradioGarantia01.setBounds(10, 92, 486, 16);
		}
		return jradioGarantia01;
	}

	/**
	 * Gets the jradio garantia 02.
	 *
	 * @return the jradio garantia 02
	 */
	public JRadioButton getJradioGarantia02()
	{
		if (jradioGarantia02 == null)
		{
			jradioGarantia02 = new JRadioButton("Certificado de Seguro de Caución");
			jradioGarantia02.setFont(new Font("Arial", Font.PLAIN, 11));
			jradioGarantia02.setBounds(10, 112, 486, 16);
		}
		return jradioGarantia02;
	}

	/**
	 * Gets the jradio garantia 03.
	 *
	 * @return the jradio garantia 03
	 */
	public JRadioButton getJradioGarantia03()
	{
		if (jradioGarantia03 == null)
		{
			jradioGarantia03 = new JRadioButton(
					"<html> Otras, hipoteca inmobiliaria o mobiliaria, prenda, ... (deberá justificarse que no es posible obtener </br> las garantías anteriores)</html>");
			jradioGarantia03.setVerticalAlignment(SwingConstants.TOP);
			jradioGarantia03.setFont(new Font("Arial", Font.PLAIN, 11));
			// The two-line HTML text needs a height of 38, and the button ends at y 167. The
			// sections below are placed just under that.
			jradioGarantia03.setBounds(10, 129, 519, 38);
		}
		return jradioGarantia03;
	}

	/**
	 * Gets the jlbl otra documentacion.
	 *
	 * @return the jlbl otra documentacion
	 */
	public JLabel getJlblOtraDocumentacion()
	{
		// Bounds are not set here because the y position depends on the model. Each setElementos
		// method sets them before adding the label.
		if (jlblOtraDocumentacion == null)
		{
			jlblOtraDocumentacion = new JLabel();
			jlblOtraDocumentacion.setText("Otra documentación");
			jlblOtraDocumentacion.setFont(new Font("Arial", Font.BOLD, 11));
		}
		return jlblOtraDocumentacion;
	}

	/**
	 * Gets the jtxa documentacion otros.
	 *
	 * @return the jtxa documentacion otros
	 */
	public JTextArea getJtxaDocumentacionOtros()
	{
		if (jtxaDocumentacionOtros == null)
		{
			jtxaDocumentacionOtros = new JTextArea();
			jtxaDocumentacionOtros.setLocation(36, 393);
			jtxaDocumentacionOtros.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxaDocumentacionOtros.setBackground(Color.WHITE);
			jtxaDocumentacionOtros.setLineWrap(true);
			jtxaDocumentacionOtros.setWrapStyleWord(true);
			jtxaDocumentacionOtros.setSize(481, 45);
			// The popup menu comes from JFrameModeloComun, so it is the same one other panels
			// obtain through that call.
			jtxaDocumentacionOtros.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxaDocumentacionOtros;
	}

	/**
	 * Gets the jscr supuestos especiales otros.
	 *
	 * @return the jscr supuestos especiales otros
	 */
	public JScrollPane getJscrSupuestosEspecialesOtros()
	{
		// The getter creates the pane once and returns the same instance afterwards, so the
		// setBounds calls in the setElementos methods all act on this one pane.
		if (jscrSupuestosEspecialesOtros == null)
		{
			// The text area is the scroll pane's view, so the pane, not this panel, holds it.
			jscrSupuestosEspecialesOtros = new JScrollPane(getJtxaDocumentacionOtros());
			// The vertical bar is always shown. With no horizontal bar, the line and word wrapping
			// on the text area keep text within the pane's width.
			jscrSupuestosEspecialesOtros.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			jscrSupuestosEspecialesOtros.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		}
		return jscrSupuestosEspecialesOtros;
	}

	/**
	 * Gets the jlbl otra documentacion deudas superiores.
	 *
	 * @return the jlbl otra documentacion deudas superiores
	 */
	public JLabel getJlblOtraDocumentacionDeudasSuperiores()
	{
		if (jlblOtraDocumentacionDeudasSuperiores == null)
		{
			jlblOtraDocumentacionDeudasSuperiores = new JLabel();
			jlblOtraDocumentacionDeudasSuperiores.setFont(new Font("Arial", Font.BOLD, 11));
			jlblOtraDocumentacionDeudasSuperiores
					.setText("Otra documentación obligatoria para deudas superiores a 30000 euros");
			jlblOtraDocumentacionDeudasSuperiores.setBounds(10, 171, 425, 14);
		}
		return jlblOtraDocumentacionDeudasSuperiores;
	}

	/**
	 * Gets the jradio relacion facturas emitidas.
	 *
	 * @return the jradio relacion facturas emitidas
	 */
	public JRadioButton getJradioRelacionFacturasEmitidas()
	{
		if (jradioRelacionFacturasEmitidas == null)
		{
			// The HTML break splits the text into two lines, which is why the height is 36 rather
			// than the single-line 16 used elsewhere.
			jradioRelacionFacturasEmitidas = new JRadioButton(
					"<html>Relación de las facturas emitidas que no han sido cobradas con identificación de clientes,<br/>cuantías y fechas de vencimiento de las mismas</html> ");
			jradioRelacionFacturasEmitidas.setVerticalAlignment(SwingConstants.TOP);
			jradioRelacionFacturasEmitidas.setFont(new Font("Arial", Font.PLAIN, 11));
			jradioRelacionFacturasEmitidas.setBounds(10, 186, 507, 36);
			// These four buttons start disabled. Only
			// setEnabledOtraDocumentacionDeudasSuperioresIGIC or setEnabled turns them on.
			jradioRelacionFacturasEmitidas.setEnabled(false);
		}
		return jradioRelacionFacturasEmitidas;
	}

	/**
	 * Gets the jradio justificacion documental.
	 *
	 * @return the jradio justificacion documental
	 */
	public JRadioButton getJradioJustificacionDocumental()
	{
		if (jradioJustificacionDocumental == null)
		{
			jradioJustificacionDocumental = new JRadioButton(
					"<html>Justificación documental que acredite que las mismas no han sido efectivamente satisfechas</html> ");
			jradioJustificacionDocumental.setVerticalAlignment(SwingConstants.TOP);
			jradioJustificacionDocumental.setFont(new Font("Arial", Font.PLAIN, 11));
			jradioJustificacionDocumental.setBounds(10, 219, 507, 20);
			jradioJustificacionDocumental.setEnabled(false);
		}
		return jradioJustificacionDocumental;
	}

	/**
	 * Gets the jradio relacion facturas recibidas.
	 *
	 * @return the jradio relacion facturas recibidas
	 */
	public JRadioButton getJradioRelacionFacturasRecibidas()
	{
		if (jradioRelacionFacturasRecibidas == null)
		{
			jradioRelacionFacturasRecibidas = new JRadioButton(
					"<html>Relación de facturas recibidas, con identificación de proveedores y cuantías, acreditándose si las mismas han sido satisfechas y, en su caso, acreditación de los medios de pago utilizados</html> ");
			jradioRelacionFacturasRecibidas.setVerticalAlignment(SwingConstants.TOP);
			jradioRelacionFacturasRecibidas.setFont(new Font("Arial", Font.PLAIN, 11));
			jradioRelacionFacturasRecibidas.setBounds(10, 243, 519, 32);
			jradioRelacionFacturasRecibidas.setEnabled(false);
		}
		return jradioRelacionFacturasRecibidas;
	}

	/**
	 * Gets the jradio copia requerimientos actuaciones.
	 *
	 * @return the jradio copia requerimientos actuaciones
	 */
	public JRadioButton getJradioCopiaRequerimientosActuaciones()
	{
		if (jradioCopiaRequerimientosActuaciones == null)
		{
			jradioCopiaRequerimientosActuaciones = new JRadioButton(
					"<html>Copia de requerimientos o actuaciones se hayan realizado frente al acreedor reclamando el pago de las facturas impagadas</html> ");
			jradioCopiaRequerimientosActuaciones.setVerticalAlignment(SwingConstants.TOP);
			jradioCopiaRequerimientosActuaciones.setFont(new Font("Arial", Font.PLAIN, 11));
			jradioCopiaRequerimientosActuaciones.setBounds(10, 274, 507, 32);
			jradioCopiaRequerimientosActuaciones.setEnabled(false);
		}
		return jradioCopiaRequerimientosActuaciones;
	}

	/**
	 * Habilita y marca (o deshabilita y desmarca) los botones sobre Otra Documentación obligatoria para deudas
	 * superiores a 30.000€.
	 *
	 * @param enable the enable
	 */
	public void setEnabledOtraDocumentacionDeudasSuperioresIGIC(final boolean enable)
	{
		if (this.jradioRelacionFacturasEmitidas == null)
		{
			return;
		}
		this.jradioRelacionFacturasEmitidas.setEnabled(enable);
		this.jradioJustificacionDocumental.setEnabled(enable);
		this.jradioRelacionFacturasRecibidas.setEnabled(enable);
		this.jradioCopiaRequerimientosActuaciones.setEnabled(enable);
		this.jradioRelacionFacturasEmitidas.setSelected(enable);
		this.jradioJustificacionDocumental.setSelected(enable);
		this.jradioRelacionFacturasRecibidas.setSelected(enable);
		this.jradioCopiaRequerimientosActuaciones.setSelected(enable);
	}

	/**
	 * Habilita/deshabilita los componentes del panel y marca/desmarca sus opciones.
	 *
	 * @param enable the new enabled
	 */
	@Override
	public void setEnabled(final boolean enable)
	{
		super.setEnabled(enable);
		this.jradioAutoliquidacion01.setEnabled(enable);
		this.jradioGarantia01.setEnabled(enable);
		this.jradioGarantia02.setEnabled(enable);
		this.jradioGarantia03.setEnabled(enable);
		this.jradioAutoliquidacion01.setSelected(enable);
		this.jradioGarantia01.setSelected(enable);
		this.jradioGarantia02.setSelected(enable);
		this.jradioGarantia03.setSelected(enable);
		// Enabling also selects all four buttons for debts over 30000 euros, and disabling clears
		// them, exactly as the first four garantía and autoliquidación lines do.
		setEnabledOtraDocumentacionDeudasSuperioresIGIC(enable);
		this.jlblAutoliquidacion.setEnabled(enable);
		this.jlblGarantia.setEnabled(enable);
		this.jlblOtraDocumentacion.setEnabled(enable);
		getJlblOtraDocumentacionDeudasSuperiores().setEnabled(enable);
		this.jtxaDocumentacionOtros.setEnabled(enable);
		// The background is changed only when disabling. Enabling again leaves whatever background
		// the text area already has.
		if (!enable)
		{
			this.jtxaDocumentacionOtros.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}

	/**
	 * Gets the grupo de selección para el campo Garantía.
	 *
	 * @return ButtonGroup
	 */
	public ButtonGroup getGrupoGarantia()
	{
		if (jGrupoGarantia == null)
		{
			jGrupoGarantia = new ButtonGroup();
			jGrupoGarantia.add(this.jradioGarantia01);
			jGrupoGarantia.add(this.jradioGarantia02);
			jGrupoGarantia.add(this.jradioGarantia03);
		}
		return jGrupoGarantia;
	}

	/**
	 * Establece las dimensiones del panel.
	 *
	 * @param dimension the new dimension
	 */
	protected void setDimension(final Dimension dimension)
	{
		this.setSize(dimension);
		this.setPreferredSize(dimension);
	}

}
