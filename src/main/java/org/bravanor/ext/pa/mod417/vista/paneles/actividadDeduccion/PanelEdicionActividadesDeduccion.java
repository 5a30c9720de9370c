/*
 * Builds a fixed-coordinate Swing form for the deduction group of an activity: ten labels and
 * fourteen text fields arranged in rows, with a Base column at x=445 and a Cuota column at x=650,
 * each 180 pixels wide. Each component is created by its getter on first call and cached in its
 * field. Because of that, addPaneles, limpiar and outside callers all share the same instances,
 * whichever of them runs first. addPaneles places the components on the panel, limpiar blanks
 * every text field, and getNombreEntidad supplies the entity key to PanelEdicionEntidad. The
 * text-field getters are public so other code can read or fill the values, while the label getters
 * stay private.
 */
package org.bravanor.ext.pa.mod417.vista.paneles.actividadDeduccion;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEdicionEntidad;

/**
 * Panel para la edición de detalles de deducción del impuesto de la actividad.
 * Incluye campos básicos para el IGIC deducible en operaciones de bienes, servicios e importaciones.
 */
public class PanelEdicionActividadesDeduccion extends PanelEdicionEntidad {

	/**
	 * Identificador de la versión
	 */
	private static final long serialVersionUID = -3980325105546540732L;
	
	/**
	 * Row captions and column headers; each stays null until its private getter builds it, and
	 * that getter is the only place that assigns it.
	 */
	private JLabel jlblBase;
	private JLabel jlblCuota;
	private JLabel jlblIgicDeducibleOperacionesInterioresCorrientes;
	private JLabel jlblIgicDeducibleOperacionesInterioresBienesInversion;
	private JLabel jlblIgicDeducibleImportacionesBienesCorrientes;
	private JLabel jlblIgicDeducibleImportacionesBienesInversion;
	private JLabel jlblRectificacionDeducciones;
	private JLabel jlblCompensacionRegimenEspecialAgriculturaGanaderiaPesca;
	/**
	 * Caption for the only row with a single input, whose field sits in the Cuota column, so the
	 * caption is drawn across the empty Base column.
	 */
	private JLabel jlblRegularizacionCuotasSoportadasBienesInversion;
	/**
	 * Caption of the total row, drawn in bold and indented to x=98.
	 */
	private JLabel jlblSumaDeducciones;

	/**
	 * Base/Cuota pairs: for each concept the Base field sits at x=445 and the Cuota field at
	 * x=650, both at the same y.
	 */
	private JTextField jtxfIgicDeducibleOperacionesInterioresBienesCorrientesBase;
	private JTextField jtxfIgicDeducibleOperacionesInterioresBienesCorrientesCuota;
	private JTextField jtxfIgicDeducibleOperacionesInterioresBienesInversionBase;
	private JTextField jtxfIgicDeducibleOperacionesInterioresBienesInversionCuota;
	private JTextField jtxfIgicDeducibleImportacionesBienesCorrientesBase;
	private JTextField jtxfIgicDeducibleImportacionesBienesCorrientesCuota;
	private JTextField jtxfIgicDeducibleImportacionesBienesInversionBase;
	private JTextField jtxfIgicDeducibleImportacionesBienesInversionCuota;
	private JTextField jtxfRectificacionDeduccionesBase;
	private JTextField jtxfRectificacionDeduccionesCuota;
	private JTextField jtxfCompensacionRegimenEspecialAgriculturaGanaderiaPescaBase;
	private JTextField jtxfCompensacionRegimenEspecialAgriculturaGanaderiaPescaCuota;
	/**
	 * Single field for this concept, with no Base counterpart.
	 */
	private JTextField jtxfRegularizacionCuotasSoportadasBienesInversion;
	/**
	 * Read-only total; this class never computes a value for it and only clears it in limpiar.
	 */
	private JTextField jtxfSumaDeducciones;	
	
	/**
	 * Constructor con el título por defecto
	 */
	public PanelEdicionActividadesDeduccion() {
		// For reference, the rightmost column ends at 650 + 180 = 830 and the lowest row at 228 +
		// 20 = 248, both inside the default 842 by 342.
		this(" Editor de actividades deducción ", 842, 342);
	}

	/**
	 * Constructor con el título y dimensiones
	 */
	public PanelEdicionActividadesDeduccion(String titulo, int ancho, int alto) {
		// Title and size go straight to PanelEdicionEntidad; no component is created here, since
		// every getter builds its own component on demand.
		super(titulo, ancho, alto);
	}

	/**
	 *  Añade los paneles al contenido
	 */
	@Override
	public void addPaneles() {
		// Each getter builds its component on first call, so when addPaneles runs before anything
		// else, this is where the components come into existence. The constraint argument is null;
		// each component brings its position and size from setBounds in its getter. The
		// rectification and compensation captions are added in the opposite order to how they
		// appear (compensation sits higher, at y=152 against 173), which changes only the child
		// order, not where they are drawn.
		add(getJlblBase(), null);
		add(getJlblCuota(), null);
		add(getJlblIgicDeducibleOperacionesInterioresCorrientes(), null);
		add(getJlblIgicDeducibleOperacionesInterioresBienesInversion(), null);
		add(getJlblIgicDeducibleImportacionesBienesCorrientes(), null);
		add(getJlblIgicDeducibleImportacionesBienesInversion(), null);
		add(getJlblRectificacionDeducciones(), null);
		add(getJlblCompensacionRegimenEspecialAgriculturaGanaderiaPesca(), null);
		add(getJlblRegularizacionCuotasSoportadasBienesInversion(), null);
		add(getJlblSumaDeducciones(), null);
		add(getJtxfIgicDeducibleOperacionesInterioresBienesCorrientesBase(), null);
		add(getJtxfIgicDeducibleOperacionesInterioresBienesCorrientesCuota(), null);
		add(getJtxfIgicDeducibleOperacionesInterioresBienesInversionBase(), null);
		add(getJtxfIgicDeducibleOperacionesInterioresBienesInversionCuota(), null);
		add(getJtxfIgicDeducibleImportacionesBienesCorrientesBase(), null);
		add(getJtxfIgicDeducibleImportacionesBienesCorrientesCuota(), null);
		add(getJtxfIgicDeducibleImportacionesBienesInversionBase(), null);
		add(getJtxfIgicDeducibleImportacionesBienesInversionCuota(), null);
		add(getJtxfCompensacionRegimenEspecialAgriculturaGanaderiaPescaBase(), null);
		add(getJtxfCompensacionRegimenEspecialAgriculturaGanaderiaPescaCuota(), null);
		add(getJtxfRectificacionDeduccionesBase(), null);
		add(getJtxfRectificacionDeduccionesCuota(), null);
		add(getJtxfRegularizacionCuotasSoportadasBienesInversion(), null);
		add(getJtxfSumaDeducciones(), null);
	}

	/**
	 *  Limpia los campos
	 */
	@Override
	public void limpiar() {
		// Goes through the getters rather than the fields, so calling it before addPaneles creates
		// the fields instead of failing on null. All fourteen fields, including the read-only
		// total, get the empty string, and the labels are left untouched.
		getJtxfIgicDeducibleOperacionesInterioresBienesCorrientesBase().setText("");
		getJtxfIgicDeducibleOperacionesInterioresBienesCorrientesCuota().setText("");
		getJtxfIgicDeducibleOperacionesInterioresBienesInversionBase().setText("");
		getJtxfIgicDeducibleOperacionesInterioresBienesInversionCuota().setText("");
		getJtxfIgicDeducibleImportacionesBienesCorrientesBase().setText("");
		getJtxfIgicDeducibleImportacionesBienesCorrientesCuota().setText("");
		getJtxfIgicDeducibleImportacionesBienesInversionBase().setText("");
		getJtxfIgicDeducibleImportacionesBienesInversionCuota().setText("");
		getJtxfRectificacionDeduccionesBase().setText("");
		getJtxfRectificacionDeduccionesCuota().setText("");
		getJtxfCompensacionRegimenEspecialAgriculturaGanaderiaPescaBase().setText("");
		getJtxfCompensacionRegimenEspecialAgriculturaGanaderiaPescaCuota().setText("");
		getJtxfRegularizacionCuotasSoportadasBienesInversion().setText("");
		getJtxfSumaDeducciones().setText("");		
	}

	/**
	 * Obtiene el nombre de la entidad
	 */
	@Override
	public String getNombreEntidad() {
		// Constant key, the same on every call and for every instance, independent of the title
		// passed to the constructor.
		return "GRUPO_DEDUCCION";
	}
	
	/**
	 * Campo label "Base"
	 */
	private JLabel getJlblBase() {
		// Header for the Base fields: same x (445) and width (180) as every Base text field, at
		// y=40, just above the first input row at y=61.
		if (jlblBase == null) {
			jlblBase = new JLabel();
			jlblBase.setText("Base");
			jlblBase.setHorizontalTextPosition(SwingConstants.CENTER);
			jlblBase.setHorizontalAlignment(SwingConstants.CENTER);
			jlblBase.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblBase.setBounds(445, 40, 180, 16);
		}

		// Returns the cached label; repeated calls never create a second one.
		return jlblBase;
	}

	/**
	 * Campo label "Cuota"
	 */
	private JLabel getJlblCuota() {
		// Header over the Cuota column, matching the Cuota fields' x of 650 and width of 180 so
		// the centered text lines up over them.
		if (jlblCuota == null) {
			jlblCuota = new JLabel();
			jlblCuota.setText("Cuota");
			jlblCuota.setHorizontalTextPosition(SwingConstants.CENTER);
			jlblCuota.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCuota.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblCuota.setBounds(650, 40, 180, 16);
		}

		return jlblCuota;
	}
	
	/**
	 * Campo label para I.G.I.C. deducible operaciones interiores corrientes
	 */
	private JLabel getJlblIgicDeducibleOperacionesInterioresCorrientes() {
		// First call builds and configures the label; later calls go straight to the return.
		if (jlblIgicDeducibleOperacionesInterioresCorrientes == null) {
			jlblIgicDeducibleOperacionesInterioresCorrientes = new JLabel();
			// The trailing dots run far past the 425-pixel label width, and the label cuts off
			// what does not fit, so the dots act as a leader toward the Base column at x=445
			// whatever the caption length.
			jlblIgicDeducibleOperacionesInterioresCorrientes.setText("I.G.I.C. deducible en operaciones interiores bienes y servicios corrientes ...............................................................................................................................................................................................................................................................................................");
			jlblIgicDeducibleOperacionesInterioresCorrientes.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Label y is 7 below its row's fields (61 + 7 = 68); every captioned row down to
			// regularization keeps this offset, so moving a row means moving both the caption and
			// its fields.
			jlblIgicDeducibleOperacionesInterioresCorrientes.setBounds(10, 68, 425, 16);
		}

		return jlblIgicDeducibleOperacionesInterioresCorrientes;
	}
	
	/**
	 * Same pattern as the caption above: created once, cached, 425 wide, seven pixels below its
	 * fields at y=82.
	 */
	private JLabel getJlblIgicDeducibleOperacionesInterioresBienesInversion() {
		if (jlblIgicDeducibleOperacionesInterioresBienesInversion == null) {
			jlblIgicDeducibleOperacionesInterioresBienesInversion = new JLabel();
			jlblIgicDeducibleOperacionesInterioresBienesInversion
					.setText("I.G.I.C. deducible en operaciones interiores bienes de inversión...............................................................................................................................................................................................................................................................................................................");
			jlblIgicDeducibleOperacionesInterioresBienesInversion
					.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblIgicDeducibleOperacionesInterioresBienesInversion.setBounds(10, 89, 425, 16);
		}

		return jlblIgicDeducibleOperacionesInterioresBienesInversion;
	}	
	
	/**
	 * Third row: fields at y=103, caption at 110.
	 */
	private JLabel getJlblIgicDeducibleImportacionesBienesCorrientes() {
		if (jlblIgicDeducibleImportacionesBienesCorrientes == null) {
			jlblIgicDeducibleImportacionesBienesCorrientes = new JLabel();
			jlblIgicDeducibleImportacionesBienesCorrientes
					.setText("I.G.I.C. deducible por importaciones de bienes y servicios corrientes ................................................................................................................................................................................................................................................................................................");
			jlblIgicDeducibleImportacionesBienesCorrientes
					.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblIgicDeducibleImportacionesBienesCorrientes.setBounds(10, 110, 425, 16);
		}

		return jlblIgicDeducibleImportacionesBienesCorrientes;
	}

	/**
	 * Fourth row: fields at y=124, caption at 131.
	 */
	private JLabel getJlblIgicDeducibleImportacionesBienesInversion() {
		if (jlblIgicDeducibleImportacionesBienesInversion == null) {
			jlblIgicDeducibleImportacionesBienesInversion = new JLabel();
			jlblIgicDeducibleImportacionesBienesInversion
					.setText("I.G.I.C. deducible por importaciones de bienes de inversión ...............................................................................................................................................................................................................................................................................................................");
			jlblIgicDeducibleImportacionesBienesInversion
					.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblIgicDeducibleImportacionesBienesInversion.setBounds(10, 131, 425, 16);
		}

		return jlblIgicDeducibleImportacionesBienesInversion;
	}	
	
	/**
	 * Caption at y=173, paired with the fields at y=166, so on screen it comes after the
	 * compensation row even though addPaneles adds it first.
	 */
	private JLabel getJlblRectificacionDeducciones() {
		if (jlblRectificacionDeducciones == null) {
			jlblRectificacionDeducciones = new JLabel();
			jlblRectificacionDeducciones
					.setText("Rectificación de deducciones......................................................................................................................................................");
			jlblRectificacionDeducciones
					.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblRectificacionDeducciones.setBounds(10, 173, 425, 16);
		}

		return jlblRectificacionDeducciones;
	}
	
	/**
	 * Caption at y=152, paired with the fields at y=145, the fifth row.
	 */
	private JLabel getJlblCompensacionRegimenEspecialAgriculturaGanaderiaPesca() {
		if (jlblCompensacionRegimenEspecialAgriculturaGanaderiaPesca == null) {
			jlblCompensacionRegimenEspecialAgriculturaGanaderiaPesca = new JLabel();
			jlblCompensacionRegimenEspecialAgriculturaGanaderiaPesca
					.setText("Compensación régimen especial de agricultura, ganadería y pesca......................................................................................................................................................");
			jlblCompensacionRegimenEspecialAgriculturaGanaderiaPesca
					.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblCompensacionRegimenEspecialAgriculturaGanaderiaPesca.setBounds(10, 152, 425, 16);
		}

		return jlblCompensacionRegimenEspecialAgriculturaGanaderiaPesca;
	}	
	
	/**
	 * Wider than the other captions (613 instead of 425) because this row has no Base field, so
	 * the dot leader runs on to 10 + 613 = 623, just short of the Cuota field at 650.
	 */
	private JLabel getJlblRegularizacionCuotasSoportadasBienesInversion() {
		if (jlblRegularizacionCuotasSoportadasBienesInversion == null) {
			jlblRegularizacionCuotasSoportadasBienesInversion = new JLabel();
			jlblRegularizacionCuotasSoportadasBienesInversion
					.setText("Regularización de cuotas soportadas por bienes de inversión......................................................................................................................................................");
			jlblRegularizacionCuotasSoportadasBienesInversion
					.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblRegularizacionCuotasSoportadasBienesInversion.setBounds(10, 194, 613, 16);
		}

		return jlblRegularizacionCuotasSoportadasBienesInversion;
	}		
	
	/**
	 * Campo label para Suma de deducciones
	 */
	private JLabel getJlblSumaDeducciones() {
		if (jlblSumaDeducciones == null) {
			jlblSumaDeducciones = new JLabel();
			jlblSumaDeducciones.setText("Suma de deducciones.....................................................................................................................................................................................................................................................................................................................");
			// Bold font distinguishes the total row from the input rows.
			jlblSumaDeducciones.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			// Starts at x=98 rather than 10 and ends at 98 + 525 = 623, the same right edge as the
			// regularization caption; its 4-pixel offset to the total field at y=228 differs from
			// the 7 used by the other rows.
			jlblSumaDeducciones.setBounds(98, 232, 525, 16);
		}

		return jlblSumaDeducciones;
	}	

	/**
	 * Recuadro de texto para Base IGIC deducible operaciones interiores corrientes
	 */
	public JTextField getJtxfIgicDeducibleOperacionesInterioresBienesCorrientesBase() {
		// Public so other code can read or fill the value; like every text field here it is built
		// once and then reused.
		if (jtxfIgicDeducibleOperacionesInterioresBienesCorrientesBase == null) {
			jtxfIgicDeducibleOperacionesInterioresBienesCorrientesBase = new JTextField();
			jtxfIgicDeducibleOperacionesInterioresBienesCorrientesBase.setText("");
			// Right alignment, white background, the 180 by 20 size and the popup menu are
			// repeated in each editable field's getter, so a change of style has to be made in
			// every one of them.
			jtxfIgicDeducibleOperacionesInterioresBienesCorrientesBase
					.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfIgicDeducibleOperacionesInterioresBienesCorrientesBase
					.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIgicDeducibleOperacionesInterioresBienesCorrientesBase
					.setBackground(Color.WHITE);
			jtxfIgicDeducibleOperacionesInterioresBienesCorrientesBase
					.setBounds(445, 61, 180, 20);
			// The popup menu comes from JFrameModeloComun.getMenuEmergente(), so its items are
			// defined there and not in this panel.
			jtxfIgicDeducibleOperacionesInterioresBienesCorrientesBase
					.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}

		// Every later call returns this same instance, so a typed value stays until limpiar or
		// other code overwrites it.
		return jtxfIgicDeducibleOperacionesInterioresBienesCorrientesBase;
	}
	
	/**
	 * Recuadro de texto para Cuota IGIC deducible operaciones interiores corrientes
	 */
	public JTextField getJtxfIgicDeducibleOperacionesInterioresBienesCorrientesCuota() {
		if (jtxfIgicDeducibleOperacionesInterioresBienesCorrientesCuota == null) {
			jtxfIgicDeducibleOperacionesInterioresBienesCorrientesCuota = new JTextField();
			jtxfIgicDeducibleOperacionesInterioresBienesCorrientesCuota.setText("");
			jtxfIgicDeducibleOperacionesInterioresBienesCorrientesCuota
					.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfIgicDeducibleOperacionesInterioresBienesCorrientesCuota
					.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIgicDeducibleOperacionesInterioresBienesCorrientesCuota
					.setBackground(Color.WHITE);
			// Cuota column: x=650 at the same y as the row's Base field, leaving 25 pixels after
			// the Base field's end (445 + 180 = 625).
			jtxfIgicDeducibleOperacionesInterioresBienesCorrientesCuota.setBounds(650,
					61, 180, 20);
			jtxfIgicDeducibleOperacionesInterioresBienesCorrientesCuota
					.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}

		return jtxfIgicDeducibleOperacionesInterioresBienesCorrientesCuota;
	}

	/**
	 * Recuadro de texto para Base IGIC deducible operaciones interiores de bienes de inversión
	 */
	public JTextField getJtxfIgicDeducibleOperacionesInterioresBienesInversionBase() {
		if (jtxfIgicDeducibleOperacionesInterioresBienesInversionBase == null) {
			jtxfIgicDeducibleOperacionesInterioresBienesInversionBase = new JTextField();
			jtxfIgicDeducibleOperacionesInterioresBienesInversionBase.setText("");
			jtxfIgicDeducibleOperacionesInterioresBienesInversionBase
					.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfIgicDeducibleOperacionesInterioresBienesInversionBase
					.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIgicDeducibleOperacionesInterioresBienesInversionBase
					.setBackground(Color.WHITE);
			// Second row, 21 pixels below the first (61 + 21 = 82); rows keep this 21-pixel step
			// down to y=187.
			jtxfIgicDeducibleOperacionesInterioresBienesInversionBase
					.setBounds(445, 82, 180, 20);
			jtxfIgicDeducibleOperacionesInterioresBienesInversionBase
					.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}

		return jtxfIgicDeducibleOperacionesInterioresBienesInversionBase;
	}
	
	/**
	 * Recuadro de texto para Cuota IGIC deducible operaciones interiores de bienes de inversión
	 */
	public JTextField getJtxfIgicDeducibleOperacionesInterioresBienesInversionCuota() {
		if (jtxfIgicDeducibleOperacionesInterioresBienesInversionCuota == null) {
			jtxfIgicDeducibleOperacionesInterioresBienesInversionCuota = new JTextField();
			jtxfIgicDeducibleOperacionesInterioresBienesInversionCuota.setText("");
			jtxfIgicDeducibleOperacionesInterioresBienesInversionCuota
					.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfIgicDeducibleOperacionesInterioresBienesInversionCuota
					.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIgicDeducibleOperacionesInterioresBienesInversionCuota
					.setBackground(Color.WHITE);
			jtxfIgicDeducibleOperacionesInterioresBienesInversionCuota
					.setBounds(650, 82, 180, 20);
			jtxfIgicDeducibleOperacionesInterioresBienesInversionCuota
					.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}

		return jtxfIgicDeducibleOperacionesInterioresBienesInversionCuota;
	}	
	
	/**
	 * Recuadro de texto para Base IGIC deducible importaciones corrientes
	 */
	public JTextField getJtxfIgicDeducibleImportacionesBienesCorrientesBase() {
		if (jtxfIgicDeducibleImportacionesBienesCorrientesBase == null) {
			jtxfIgicDeducibleImportacionesBienesCorrientesBase = new JTextField();
			jtxfIgicDeducibleImportacionesBienesCorrientesBase.setText("");
			// Only this field also gets a preferred size, and it equals the 180 by 20 given to
			// setBounds, so it shows at the same size as its neighbours.
			jtxfIgicDeducibleImportacionesBienesCorrientesBase.setPreferredSize(new Dimension(180, 20));
			jtxfIgicDeducibleImportacionesBienesCorrientesBase
					.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfIgicDeducibleImportacionesBienesCorrientesBase
					.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIgicDeducibleImportacionesBienesCorrientesBase
					.setBackground(Color.WHITE);
			jtxfIgicDeducibleImportacionesBienesCorrientesBase
					.setBounds(445, 103, 180, 20);
			jtxfIgicDeducibleImportacionesBienesCorrientesBase
					.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}

		return jtxfIgicDeducibleImportacionesBienesCorrientesBase;
	}
	
	/**
	 * Recuadro de texto para Cuota IGIC deducible importaciones corrientes
	 */
	public JTextField getJtxfIgicDeducibleImportacionesBienesCorrientesCuota() {
		if (jtxfIgicDeducibleImportacionesBienesCorrientesCuota == null) {
			jtxfIgicDeducibleImportacionesBienesCorrientesCuota = new JTextField();
			jtxfIgicDeducibleImportacionesBienesCorrientesCuota
					.setText("");
			jtxfIgicDeducibleImportacionesBienesCorrientesCuota
					.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfIgicDeducibleImportacionesBienesCorrientesCuota
					.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIgicDeducibleImportacionesBienesCorrientesCuota
					.setBackground(Color.WHITE);
			jtxfIgicDeducibleImportacionesBienesCorrientesCuota.setBounds(650, 103,
					180, 20);
			jtxfIgicDeducibleImportacionesBienesCorrientesCuota
					.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}

		return jtxfIgicDeducibleImportacionesBienesCorrientesCuota;
	}

	/**
	 * Recuadro de texto para Base IGIC deducible importaciones de bienes de inversión
	 */
	public JTextField getJtxfIgicDeducibleImportacionesBienesInversionBase() {
		if (jtxfIgicDeducibleImportacionesBienesInversionBase == null) {
			jtxfIgicDeducibleImportacionesBienesInversionBase = new JTextField();
			jtxfIgicDeducibleImportacionesBienesInversionBase.setText("");
			jtxfIgicDeducibleImportacionesBienesInversionBase
					.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfIgicDeducibleImportacionesBienesInversionBase
					.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIgicDeducibleImportacionesBienesInversionBase
					.setBackground(Color.WHITE);
			// Fourth row, y=124, shared with its Cuota field.
			jtxfIgicDeducibleImportacionesBienesInversionBase
					.setBounds(445, 124, 180, 20);
			jtxfIgicDeducibleImportacionesBienesInversionBase
					.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}

		return jtxfIgicDeducibleImportacionesBienesInversionBase;
	}
	
	/**
	 * Recuadro de texto para Cuota IGIC deducible importaciones de bienes de inversión
	 */
	public JTextField getJtxfIgicDeducibleImportacionesBienesInversionCuota() {
		if (jtxfIgicDeducibleImportacionesBienesInversionCuota == null) {
			jtxfIgicDeducibleImportacionesBienesInversionCuota = new JTextField();
			jtxfIgicDeducibleImportacionesBienesInversionCuota.setText("");
			jtxfIgicDeducibleImportacionesBienesInversionCuota
					.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfIgicDeducibleImportacionesBienesInversionCuota
					.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIgicDeducibleImportacionesBienesInversionCuota
					.setBackground(Color.WHITE);
			jtxfIgicDeducibleImportacionesBienesInversionCuota
					.setBounds(650, 124, 180, 20);
			jtxfIgicDeducibleImportacionesBienesInversionCuota
					.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}

		return jtxfIgicDeducibleImportacionesBienesInversionCuota;
	}	
	
	/**
	 * Recuadro de texto para Base Rectificación deducciones
	 */
	public JTextField getJtxfRectificacionDeduccionesBase() {
		if (jtxfRectificacionDeduccionesBase == null) {
			jtxfRectificacionDeduccionesBase = new JTextField();
			jtxfRectificacionDeduccionesBase.setText("");
			jtxfRectificacionDeduccionesBase
					.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfRectificacionDeduccionesBase
					.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfRectificacionDeduccionesBase
					.setBackground(Color.WHITE);
			// Sixth row at y=166, below the compensation row at 145.
			jtxfRectificacionDeduccionesBase
					.setBounds(445, 166, 180, 20);
			jtxfRectificacionDeduccionesBase
					.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}

		return jtxfRectificacionDeduccionesBase;
	}
	
	/**
	 * Recuadro de texto para Cuota Rectificación de deducciones
	 */
	public JTextField getJtxfRectificacionDeduccionesCuota() {
		if (jtxfRectificacionDeduccionesCuota == null) {
			jtxfRectificacionDeduccionesCuota = new JTextField();
			jtxfRectificacionDeduccionesCuota.setText("");
			jtxfRectificacionDeduccionesCuota
					.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfRectificacionDeduccionesCuota
					.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfRectificacionDeduccionesCuota
					.setBackground(Color.WHITE);
			jtxfRectificacionDeduccionesCuota.setBounds(650, 166,
					180, 20);
			jtxfRectificacionDeduccionesCuota
					.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}

		return jtxfRectificacionDeduccionesCuota;
	}

	/**
	 * Recuadro de texto para Base Compensación régimen especial Agricultura, ganadería y pesca
	 */
	public JTextField getJtxfCompensacionRegimenEspecialAgriculturaGanaderiaPescaBase() {
		if (jtxfCompensacionRegimenEspecialAgriculturaGanaderiaPescaBase == null) {
			jtxfCompensacionRegimenEspecialAgriculturaGanaderiaPescaBase = new JTextField();
			jtxfCompensacionRegimenEspecialAgriculturaGanaderiaPescaBase.setText("");
			jtxfCompensacionRegimenEspecialAgriculturaGanaderiaPescaBase
					.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCompensacionRegimenEspecialAgriculturaGanaderiaPescaBase
					.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfCompensacionRegimenEspecialAgriculturaGanaderiaPescaBase
					.setBackground(Color.WHITE);
			// Fifth row at y=145, between the import rows and the rectification row.
			jtxfCompensacionRegimenEspecialAgriculturaGanaderiaPescaBase
					.setBounds(445, 145, 180, 20);
			jtxfCompensacionRegimenEspecialAgriculturaGanaderiaPescaBase
					.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}

		return jtxfCompensacionRegimenEspecialAgriculturaGanaderiaPescaBase;
	}
	
	/**
	 * Recuadro de texto para Cuota Compensación régimen especial Agricultura, ganadería y pesca
	 */
	public JTextField getJtxfCompensacionRegimenEspecialAgriculturaGanaderiaPescaCuota() {
		if (jtxfCompensacionRegimenEspecialAgriculturaGanaderiaPescaCuota == null) {
			jtxfCompensacionRegimenEspecialAgriculturaGanaderiaPescaCuota = new JTextField();
			jtxfCompensacionRegimenEspecialAgriculturaGanaderiaPescaCuota.setText("");
			jtxfCompensacionRegimenEspecialAgriculturaGanaderiaPescaCuota
					.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCompensacionRegimenEspecialAgriculturaGanaderiaPescaCuota
					.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfCompensacionRegimenEspecialAgriculturaGanaderiaPescaCuota
					.setBackground(Color.WHITE);
			jtxfCompensacionRegimenEspecialAgriculturaGanaderiaPescaCuota.setBounds(650, 145,
					180, 20);
			jtxfCompensacionRegimenEspecialAgriculturaGanaderiaPescaCuota
					.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}

		return jtxfCompensacionRegimenEspecialAgriculturaGanaderiaPescaCuota;
	}
	
	/**
	 * Recuadro de texto para Regularización de cuotas soportadas por bienes de inversión
	 */
	public JTextField getJtxfRegularizacionCuotasSoportadasBienesInversion() {
		if (jtxfRegularizacionCuotasSoportadasBienesInversion == null) {
			jtxfRegularizacionCuotasSoportadasBienesInversion = new JTextField();
			jtxfRegularizacionCuotasSoportadasBienesInversion.setText("");
			jtxfRegularizacionCuotasSoportadasBienesInversion
					.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfRegularizacionCuotasSoportadasBienesInversion
					.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfRegularizacionCuotasSoportadasBienesInversion
					.setBackground(Color.WHITE);
			// Cuota column only; y=187 is the seventh and last row of the 21-pixel step.
			jtxfRegularizacionCuotasSoportadasBienesInversion.setBounds(650,
					187, 180, 20);
			jtxfRegularizacionCuotasSoportadasBienesInversion
					.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}

		return jtxfRegularizacionCuotasSoportadasBienesInversion;
	}

	/**
	 * Recuadro de texto para Cuota Suma de deducciones
	 */
	public JTextField getJtxfSumaDeducciones() {
		// Set up once on first call, with settings that differ from the input fields.
		if (jtxfSumaDeducciones == null) {
			jtxfSumaDeducciones = new JTextField();
			jtxfSumaDeducciones.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Neither editable nor focusable, so the user can neither type into it nor tab onto
			// it; its text changes only when code calls setText on it.
			jtxfSumaDeducciones.setEditable(false);
			jtxfSumaDeducciones.setFocusable(false);
			jtxfSumaDeducciones.setText("");
			jtxfSumaDeducciones.setHorizontalAlignment(SwingConstants.RIGHT);			
			// Background comes from JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE instead of
			// white, setting it apart from the input fields.
			jtxfSumaDeducciones.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			// y=228 leaves a 21-pixel gap after the last input row, which ends at 187 + 20 = 207.
			jtxfSumaDeducciones.setBounds(650, 228, 180, 20);
			jtxfSumaDeducciones
					.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}

		return jtxfSumaDeducciones;
	}	
}
