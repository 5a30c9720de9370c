/*
 * Lays out a titled 900x423 panel that lists supporting documents as checkboxes in two columns,
 * with three free-text fields for other documents. With no layout manager, each component gets
 * absolute bounds from its getter. Each getter builds its component once and caches it, and
 * inicializar calls all of them, so the added instances are the ones that later callers read.
 * Items that run over several lines use HTML text with explicit breaks, and their heights follow
 * the line count: 20 pixels for one line, about 36 for two and 56 for three.
 */
package org.bravanor.ext.pa.mod660.vista.paneles.documentos;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * Se muestran todos los datos correspondientes a la documentación acreditativa
 * de otros bienes derechos declarados en la herencia
 *
 */
public class PanelDocumentacionAcreditativa extends JPanel {

	private static final long serialVersionUID = -1L;
	private JLabel jlblDocumentacionAcreditativa = null;
	private JLabel jlblOtrosDocumentos = null;
	/**
	 * The seven checkboxes declared from here through the bonds item form the left column at x 10.
	 */
	private JCheckBox jchkJustificacionSaldosCuentas = null;
	private JCheckBox jchkJustificacionGravamenesDeducibles = null;
	private JCheckBox jchkJustificacionReduccionesAplicadas = null;
	private JCheckBox jchkCertificadoMinusvalia = null;
	private JCheckBox jchkCertificadoEntidadFinancieraCuentasCausante = null;
	private JCheckBox jchkJustificacionValorTeoricoParticipaciones = null;
	private JCheckBox jchkTituloAdquisicionBonosCajaBancos = null;

	/**
	 * The checkboxes from here on form the right column at x 467 or 468.
	 */
	private JCheckBox jchkDeclaracionPatrimonioPreexistente = null;
	private JCheckBox jchkCopiaReciboIBI = null;
	private JCheckBox jchkCopiaDocumentacionVehiculos = null;

	private JCheckBox jchkJustificacionPagoImpuestosExtranjero = null;
	private JCheckBox jchkJustificacionInexistenciaAjuar = null;
	/**
	 * Three single-line fields, stacked in the right column, let the user name documents that the
	 * checkboxes do not cover.
	 */
	private JTextField jtxfOtrosDocumentos1 = null;
	private JTextField jtxfOtrosDocumentos2 = null;
	private JTextField jtxfOtrosDocumentos3 = null;

	public PanelDocumentacionAcreditativa() {
		super();
		this.inicializar();
	}

	private void inicializar() {
		TitledBorder border = BorderFactory.createTitledBorder(null,
				"2. Documentación acreditativa de otros bienes y derechos declarados en la herencia",
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null);
		border.setTitleFont(new Font("Arial", Font.BOLD, 12));
		border.setTitleColor(java.awt.Color.black);

		// Under a null layout each child is drawn only at the bounds its getter set; a child with
		// no bounds would have zero size and not appear. The lowest child, the third text field,
		// ends at y 412, inside the 423 height.
		this.setLayout(null);
		this.setSize(900, 423);
		this.setPreferredSize(new Dimension(900, 423));
		this.setBorder(border);
		// Positions come from each getter's bounds, not from the order of these add calls.
		this.add(this.getJlblDocumentacionAcreditativa(), null);
		this.add(this.getJlblOtrosDocumentos(), null);

		this.add(this.getJchkJustificacionSaldosCuentas(), null);
		this.add(this.getJchkJustificacionGravamenesDeducibles(), null);
		this.add(this.getJchkCertificadoMinusvalia(), null);
		this.add(this.getJchkCertificadoEntidadFinancieraCuentasCausante(),
				null);
		this.add(this.getJchkJustificacionValorTeoricoParticipaciones(), null);
		this.add(this.getJchkTituloAdquisicionBonosCajaBancos(), null);
		this.add(this.getJchkDeclaracionPatrimonioPreexistente(), null);
		this.add(this.getJchkJustificacionReduccionesAplicadas(), null);
		this.add(this.getJchkDeclaracionPatrimonioPreexistente(), null);
		this.add(this.getJchkCopiaReciboIBI(), null);
		this.add(this.getJchkCopiaDocumentacionVehiculos(), null);
		this.add(this.getJchkJustificacionPagoImpuestosExtranjero(), null);
		this.add(this.getJchkJustificacionInexistenciaAjuar(), null);

		this.add(this.getJtxfOtrosDocumentos1(), null);
		this.add(this.getJtxfOtrosDocumentos2(), null);
		this.add(this.getJtxfOtrosDocumentos3(), null);
	}

	public JLabel getJlblDocumentacionAcreditativa() {
		if (this.jlblDocumentacionAcreditativa == null) {
			this.jlblDocumentacionAcreditativa = new JLabel();
			this.jlblDocumentacionAcreditativa
					.setFont(new Font("Arial", Font.BOLD, 12));
			// The label is 523 pixels wide, spanning into the right column, and sits at y 28,
			// above the first row of checkboxes at y 55.
			this.jlblDocumentacionAcreditativa.setBounds(new Rectangle(12, 28,
					523, 15));
			this.jlblDocumentacionAcreditativa
					.setText(" La siguiente documentación ha de presentarse siempre que se declare en la herencia:");
		}
		return this.jlblDocumentacionAcreditativa;
	}

	public JCheckBox getJchkJustificacionSaldosCuentas() {
		if (this.jchkJustificacionSaldosCuentas == null) {
			this.jchkJustificacionSaldosCuentas = new JCheckBox();
			// TOP alignment keeps the box level with the first line of the two-line text instead
			// of centring it in the 36 pixel height.
			this.jchkJustificacionSaldosCuentas
					.setVerticalAlignment(SwingConstants.TOP);
			// A text that starts with <html> is rendered as HTML by Swing, and each line opens
			// with &nbsp; so the second line lines up with the first.
			this.jchkJustificacionSaldosCuentas
					.setText("<html>&nbsp; Justificación de los saldos de cuentas y valores depositados en<br>&nbsp; entidades financieras, referidos a la fecha de defunción.</html>");
			this.jchkJustificacionSaldosCuentas
					.setFont(new Font("Arial", Font.PLAIN, 12));
			// The two lines fit in 36 pixels, ending at y 91; the next item starts at 98.
			this.jchkJustificacionSaldosCuentas.setBounds(10, 55, 444, 36);
		}
		return this.jchkJustificacionSaldosCuentas;
	}

	public JCheckBox getJchkJustificacionGravamenesDeducibles() {
		if (this.jchkJustificacionGravamenesDeducibles == null) {
			this.jchkJustificacionGravamenesDeducibles = new JCheckBox();
			this.jchkJustificacionGravamenesDeducibles
					.setVerticalAlignment(SwingConstants.TOP);
			this.jchkJustificacionGravamenesDeducibles
					.setText("<html>&nbsp;Justificación documental de las cargas, gravámenes, las deudas y gastos <br>&nbsp;deducibles.</html>");
			this.jchkJustificacionGravamenesDeducibles
					.setFont(new Font("Arial", Font.PLAIN, 12));
			// Ends at y 134; the single-line item below starts at 141.
			this.jchkJustificacionGravamenesDeducibles.setBounds(10, 98, 444,
					36);
		}
		return this.jchkJustificacionGravamenesDeducibles;
	}

	public JCheckBox getJchkJustificacionReduccionesAplicadas() {
		if (this.jchkJustificacionReduccionesAplicadas == null) {
			this.jchkJustificacionReduccionesAplicadas = new JCheckBox();
			// The leading space matches the &nbsp; that starts each line of the HTML texts, so all
			// items are indented alike.
			this.jchkJustificacionReduccionesAplicadas
					.setText(" Justificación documental de las reducciones aplicadas.");
			this.jchkJustificacionReduccionesAplicadas
					.setFont(new Font("Arial", Font.PLAIN, 12));
			// One line needs only 20 pixels, so this item ends at y 161, and the next row starts
			// at 173.
			this.jchkJustificacionReduccionesAplicadas.setBounds(10, 141, 431,
					20);
		}
		return this.jchkJustificacionReduccionesAplicadas;
	}

	public JCheckBox getJchkCertificadoMinusvalia() {
		if (this.jchkCertificadoMinusvalia == null) {
			this.jchkCertificadoMinusvalia = new JCheckBox();
			this.jchkCertificadoMinusvalia
					.setText(" Certificado que acredite la minusvalía invocada.");
			this.jchkCertificadoMinusvalia.setFont(new Font("Arial",
					Font.PLAIN, 12));
			// Ends at y 193; the two-line bank certificate starts at 205.
			this.jchkCertificadoMinusvalia.setBounds(10, 173, 431, 20);
		}
		return this.jchkCertificadoMinusvalia;
	}

	public JCheckBox getJchkCertificadoEntidadFinancieraCuentasCausante() {
		if (this.jchkCertificadoEntidadFinancieraCuentasCausante == null) {
			this.jchkCertificadoEntidadFinancieraCuentasCausante = new JCheckBox();
			this.jchkCertificadoEntidadFinancieraCuentasCausante
					.setVerticalAlignment(SwingConstants.TOP);
			// The explicit <br> fixes where each line ends, so the long word is split by hand with
			// a hyphen ("ban-" / "carias").
			this.jchkCertificadoEntidadFinancieraCuentasCausante
					.setText("<html>&nbsp;Certificado expedido por la entidad financiera en relación a las cuentas ban- <br>&nbsp;carias del causante donde consten los movimientos del último año natural.</html>");
			this.jchkCertificadoEntidadFinancieraCuentasCausante.setFont(new Font(
					"Arial", Font.PLAIN, 12));
			// A width of 446 from x 10 ends at 456, short of the right column at 468.
			this.jchkCertificadoEntidadFinancieraCuentasCausante.setBounds(10,
					205, 446, 36);
		}
		return this.jchkCertificadoEntidadFinancieraCuentasCausante;
	}

	public JCheckBox getJchkJustificacionValorTeoricoParticipaciones() {
		if (this.jchkJustificacionValorTeoricoParticipaciones == null) {
			this.jchkJustificacionValorTeoricoParticipaciones = new JCheckBox();
			this.jchkJustificacionValorTeoricoParticipaciones
					.setVerticalAlignment(SwingConstants.TOP);
			// Three lines need 56 pixels, so this item runs from y 247 to 303; the bonds item
			// starts at 311.
			this.jchkJustificacionValorTeoricoParticipaciones
					.setText("<html>&nbsp;Justificación del valor teórico de las participaciones en el capital de entida-<br>&nbsp;des jurídicas con valores que no coticen en bolsa, y además, último balan-<br>&nbsp;ce aprobado y presentado a la Administración tributaria.</html>");
			this.jchkJustificacionValorTeoricoParticipaciones.setFont(new Font(
					"Arial", Font.PLAIN, 12));
			this.jchkJustificacionValorTeoricoParticipaciones.setBounds(10,
					247, 444, 56);
		}
		return this.jchkJustificacionValorTeoricoParticipaciones;
	}

	public JCheckBox getJchkTituloAdquisicionBonosCajaBancos() {
		if (this.jchkTituloAdquisicionBonosCajaBancos == null) {
			this.jchkTituloAdquisicionBonosCajaBancos = new JCheckBox();
			this.jchkTituloAdquisicionBonosCajaBancos
					.setText("<html>&nbsp;Título y fecha de adquisición de los bonos de caja de bancos industriales y <br>&nbsp;de negocios por los cuales se solicita la exención.</html>");
			this.jchkTituloAdquisicionBonosCajaBancos.setFont(new Font("Arial",
					Font.PLAIN, 12));
			// From y 311 with a height of 36, this item ends at 347, the lowest in the left
			// column; its width of 456 reaches x 466, just before the right column.
			this.jchkTituloAdquisicionBonosCajaBancos
					.setBounds(10, 311, 456, 36);
		}
		return this.jchkTituloAdquisicionBonosCajaBancos;
	}

	public JCheckBox getJchkDeclaracionPatrimonioPreexistente() {
		if (this.jchkDeclaracionPatrimonioPreexistente == null) {
			this.jchkDeclaracionPatrimonioPreexistente = new JCheckBox();
			this.jchkDeclaracionPatrimonioPreexistente
					.setVerticalAlignment(SwingConstants.TOP);
			this.jchkDeclaracionPatrimonioPreexistente
					.setText("<html>&nbsp;Declaración del patrimonio preexistente de los contribuyentes en la<br>&nbsp;fecha de la defunción o copia de la declaración del impuesto sobre<br>&nbsp;el patrimonio.</html>");
			this.jchkDeclaracionPatrimonioPreexistente.setFont(new Font(
					"Arial", Font.PLAIN, 12));

			// This is the first item of the right column, on the same row as the first left item
			// (y 55); its three lines take 56 pixels and end at 111.
			this.jchkDeclaracionPatrimonioPreexistente.setBounds(468, 55, 426,
					56);
		}
		return this.jchkDeclaracionPatrimonioPreexistente;
	}

	public JCheckBox getJchkCopiaReciboIBI() {
		if (this.jchkCopiaReciboIBI == null) {
			this.jchkCopiaReciboIBI = new JCheckBox();
			this.jchkCopiaReciboIBI.setVerticalAlignment(SwingConstants.TOP);
			this.jchkCopiaReciboIBI
					.setText("<html>&nbsp;Copia del recibo del impuesto sobre bienes inmuebles que acredite la<br> &nbsp;referencia catastral de éstos y copia de los títulos de adquisición de<br>&nbsp;dichos bienes.</html>");
			this.jchkCopiaReciboIBI.setFont(new Font("Arial", Font.PLAIN, 12));
			// Ends at y 174; the vehicles item starts at 177.
			this.jchkCopiaReciboIBI.setBounds(468, 116, 424, 58);
		}
		return this.jchkCopiaReciboIBI;
	}

	public JCheckBox getJchkCopiaDocumentacionVehiculos() {
		if (this.jchkCopiaDocumentacionVehiculos == null) {
			this.jchkCopiaDocumentacionVehiculos = new JCheckBox();
			this.jchkCopiaDocumentacionVehiculos
					.setVerticalAlignment(SwingConstants.TOP);
			this.jchkCopiaDocumentacionVehiculos
					.setText("<html>&nbsp;Copia de la documentación de los vehículos (ficha técnica y permiso de<br>&nbsp;circulación).</html>");
			this.jchkCopiaDocumentacionVehiculos.setFont(new Font("Arial",
					Font.PLAIN, 12));
			// The two lines end at y 213; the single-line item below starts at 220.
			this.jchkCopiaDocumentacionVehiculos.setBounds(467, 177, 425, 36);
		}
		return this.jchkCopiaDocumentacionVehiculos;
	}

	public JCheckBox getJchkJustificacionPagoImpuestosExtranjero() {
		if (this.jchkJustificacionPagoImpuestosExtranjero == null) {
			this.jchkJustificacionPagoImpuestosExtranjero = new JCheckBox();
			this.jchkJustificacionPagoImpuestosExtranjero
					.setText(" Justificación del pago de un impuesto similar en el extranjero.");
			this.jchkJustificacionPagoImpuestosExtranjero.setFont(new Font(
					"Arial", Font.PLAIN, 12));
			// Ends at y 240; the three-line household goods item starts at 246.
			this.jchkJustificacionPagoImpuestosExtranjero
					.setBounds(468, 220, 389, 20);
		}
		return this.jchkJustificacionPagoImpuestosExtranjero;
	}

	public JCheckBox getJchkJustificacionInexistenciaAjuar() {
		if (this.jchkJustificacionInexistenciaAjuar == null) {
			this.jchkJustificacionInexistenciaAjuar = new JCheckBox();
			this.jchkJustificacionInexistenciaAjuar
					.setVerticalAlignment(SwingConstants.TOP);
			// HTML collapses repeated plain spaces, so the extra spacing between words has to stay
			// as &nbsp; entities.
			this.jchkJustificacionInexistenciaAjuar
					.setText("<html>&nbsp;Justificación de la inexistencia de ajuar doméstico o de que su valor es<br/>&nbsp;inferior al&nbsp;resultado de aplicar el 3% al valor de los&nbsp;&nbsp;bienes&nbsp;&nbsp;destinados<br/>&nbsp;al uso personal o familiar.</html>");
			this.jchkJustificacionInexistenciaAjuar.setFont(new Font("Arial",
					Font.PLAIN, 12));
			// Ends at y 302, just above the "other documents" label at 310.
			this.jchkJustificacionInexistenciaAjuar.setBounds(468, 246, 424, 56);
		}
		return this.jchkJustificacionInexistenciaAjuar;
	}

	public JLabel getJlblOtrosDocumentos() {
		if (this.jlblOtrosDocumentos == null) {
			this.jlblOtrosDocumentos = new JLabel();
			this.jlblOtrosDocumentos.setFont(new Font("Arial", Font.BOLD, 12));
			// The label and the three fields below use x 478, 10 pixels to the right of the
			// right-column checkboxes.
			this.jlblOtrosDocumentos.setBounds(478, 310, 227, 15);
			this.jlblOtrosDocumentos
					.setText("Otros documentos que se presentan:");
		}
		return this.jlblOtrosDocumentos;
	}

	public JTextField getJtxfOtrosDocumentos1() {
		if (this.jtxfOtrosDocumentos1 == null) {
			this.jtxfOtrosDocumentos1 = new JTextField();
			// Under the null layout only the bounds below decide the drawn size, 404x20; the
			// preferred size does not.
			this.jtxfOtrosDocumentos1
					.setPreferredSize(new java.awt.Dimension(50, 20));
			// The rows sit at y 333, 362 and 392, each 20 pixels high; the third ends at 412, 11
			// pixels above the panel's 423 bottom.
			this.jtxfOtrosDocumentos1.setBounds(new Rectangle(478, 333, 404,
					20));
			this.jtxfOtrosDocumentos1.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return this.jtxfOtrosDocumentos1;
	}

	public JTextField getJtxfOtrosDocumentos2() {
		if (this.jtxfOtrosDocumentos2 == null) {
			this.jtxfOtrosDocumentos2 = new JTextField();
			this.jtxfOtrosDocumentos2
					.setPreferredSize(new java.awt.Dimension(50, 20));
			// This is the second row, 9 pixels below the first row's bottom edge at 353.
			this.jtxfOtrosDocumentos2.setBounds(new Rectangle(478, 362, 404,
					20));
			this.jtxfOtrosDocumentos2.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return this.jtxfOtrosDocumentos2;
	}

	public JTextField getJtxfOtrosDocumentos3() {
		if (this.jtxfOtrosDocumentos3 == null) {
			this.jtxfOtrosDocumentos3 = new JTextField();
			this.jtxfOtrosDocumentos3
					.setPreferredSize(new java.awt.Dimension(50, 20));
			// This is the last row, 10 pixels below the second row's bottom edge at 382.
			this.jtxfOtrosDocumentos3.setBounds(new Rectangle(478, 392, 404,
					20));
			this.jtxfOtrosDocumentos3.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return this.jtxfOtrosDocumentos3;
	}

}
