/*
 * Lays out the asset editor block as an absolutely positioned Swing panel. It holds a group combo,
 * one data panel chosen by the selected Bien.GrupoBien, a row of Reduccion, Exencion and
 * Sobreimposicion panels, the Cargas, Bonificaciones and escritura panels, and four action
 * buttons. The selected group is the one piece of shared state: setGrupoBienSeleccionado stores
 * it, and the no-argument lookups, the add/remove of the data panel, limpiarPanelEdicion() and
 * setVisibleComboTextFieldMunicipio all read it. Every sub-panel is created on first request and
 * reused afterwards, and some groups share one instance whose mode is switched on each lookup. No
 * action listeners are attached to the buttons here; they only carry Accion names.
 */
package org.bravanor.ext.pa.mod660.vista.paneles.bienes;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.mod660.logica.dto.Bien;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.AdicionBienes;
import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.bienes.PanelCargas;
import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.bienes.PanelExencion;
import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.bienes.PanelReduccion;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.componentes.PAJComboUtils;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosDocumento;

public class PanelEdicionBienes extends JPanel {

	/**
	 * Caption shown to the left of the group combo; built on the first call to getJlblGrupoBienes.
	 */
	private JLabel jlblGrupoBien = null;

	/**
	 * Combo from which the asset group is picked. The panel's own selection lives in
	 * grupoBienSeleccionado and is not read back from this combo, except for the tooltip text.
	 */
	private JComboBox jcmbGrupoBienes = null;

	/**
	 * Supplies the popup menu listener attached to the group combo.
	 */
	private PAJComboUtils paJComboUtils = new PAJComboUtils();

	// Panel editor bien por defecto
	private PanelDatosBien panelDatosBienPorDefecto = null;

	// Panel comun para todos los bienes
	private PanelCargas panelCargas = null;
	/**
	 * Reduccion, Exencion and Sobreimposicion form one row whose vertical position depends on
	 * whether Cargas is shown; see setPanelesReduccionExencionSobreimposicion.
	 */
	private PanelReduccion panelReduccion = null;
	private PanelExencion panelExencion = null;
	private PanelSobreimposicion panelSobreimposicion = null;

	// Paneles por bien
	private PanelBienInmuebleUrbano panelBienInmuebleUrbano = null;
	/**
	 * Same class as panelBienInmuebleUrbano but constructed with true; it serves group C2U while
	 * the false instance serves group A.
	 */
	private PanelBienInmuebleUrbano panelBienAfectoInmuebleUrbano = null;
	private PanelBienInmuebleRustico panelBienInmuebleRustico = null;
	/**
	 * Same class as panelBienInmuebleRustico but constructed with true; it serves group C2R while
	 * the false instance serves group B.
	 */
	private PanelBienInmuebleRustico panelBienAfectoInmuebleRustico = null;
	private PanelActividadesEconomicas panelActividadesEconomicas = null;
	private PanelDepositosImposiciones panelDepositosImposiciones = null;
	/**
	 * One instance serves groups E1, E2, F1 and F2. Each lookup resets it to the requested group,
	 * so it reflects only one of them at a time.
	 */
	private PanelTitulosDeudaPublicaAccionesParticipaciones panelTitulosDeudaPublicaAccionesParticipaciones = null;
	private PanelVehiculoEmbarcacionAeronave panelVehiculoEmbarcacionAeronave = null;
	private PanelOtrosBienes panelOtrosBienes = null;
	private PanelAjuarDomestico panelAjuarDomestico = null;
	private PanelDeudasDeducibles panelDeudasDeducibles = null;
	private PanelGastosDeducibles panelGastosDeducibles = null;
	/**
	 * One instance serves M1 and M2; each lookup sets its individual flag from the requested
	 * TipoAdicionBienes.
	 */
	private PanelAdicionBienes panelAdicionBienes = null;
	private PanelSeguroVida panelSeguroVida = null;
	private PanelBonificaciones panelBonificaciones = null;
	private PanelAcumulacionDonaciones panelAcumulacionDonaciones = null;
	/**
	 * Document data panel placed in the same rectangle as panelBonificaciones; both start hidden.
	 */
	private PanelDatosDocumento panelDatosEscritura = null;

	// Grupo de bien seleccionado
	private Bien.GrupoBien grupoBienSeleccionado = null;

	/**
	 * Starts disabled, and the overridden setEnabled(true) keeps it disabled while it turns the
	 * other three buttons on.
	 */
	JButton btnNuevo;
	/**
	 * Boton de modificacion de bienes
	 */
	JButton btnModificar;
	/**
	 * Boton de eliminado de bienes
	 */
	JButton btnEliminar;
	/**
	 * Boton de limpieza del editor de bienes
	 */
	JButton btnCancelar;

	/**
	 * Every child component is created and placed before the constructor returns, so the button
	 * getters see non-null fields afterwards.
	 */
	public PanelEdicionBienes() {
		this.inicializar();
	}

	/**
	 * The null layout means each child keeps the absolute bounds given here or in its getter. The
	 * 910 by 670 area is set both as size and as preferred size, the latter being what a parent
	 * layout manager consults.
	 */
	private void inicializar() {

		TitledBorder titledBorder = BorderFactory.createTitledBorder(null,
				"4.- Editor de bienes ", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
				javax.swing.border.TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		this.setBorder(titledBorder);
		this.setLayout(null);
		this.setSize(new Dimension(910, 670));
		this.setPreferredSize(new java.awt.Dimension(910, 670));

		// Combo grupo de bienes
		this.add(getJlblGrupoBienes(), null);
		this.add(getJcmbGrupoBienes(), null);
		// Clears the selection so that the data panel added next is the default PanelDatosBien.
		this.setGrupoBienSeleccionado(null);

		this.anadirPanelDatosBien();

		// Inicializas paneles comunes para todos los bienes
		this.add(getPanelReduccion(), null);
		this.add(getPanelExencion(), null);
		this.add(getPanelSobreimposicion(), null);
		// Inicialmente se situan los paneles de Reduccion, Exencion y
		// Sobreimposicion como si el panel de cargas fuera visible
		this.setPanelesReduccionExencionSobreimposicion(true);

		// Botones de accion y limpiado del editor de bienes
		btnNuevo = new JButton("Añadir");
		// Four 110-wide buttons sit at y 633 at x 227, 338, 449 and 560. They are 111 apart, which
		// leaves one pixel between neighbours, and all start disabled.
		btnNuevo.setBounds(227, 633, 110, 23);
		// The name carries the Accion constant's text, so the buttons can be told apart by
		// getName().
		btnNuevo.setName(JFrameModeloComun.Accion.ANADIR_BIEN.toString());
		btnNuevo.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
		btnNuevo.setEnabled(false);
		add(btnNuevo);

		btnModificar = new JButton("Modificar");
		btnModificar.setBounds(338, 633, 110, 23);
		btnModificar.setName(JFrameModeloComun.Accion.MODIFICAR_BIEN.toString());
		btnModificar.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
		btnModificar.setEnabled(false);
		add(btnModificar);

		btnEliminar = new JButton("Eliminar");
		btnEliminar.setBounds(449, 633, 110, 23);
		btnEliminar.setName(JFrameModeloComun.Accion.ELIMINAR_BIEN.toString());
		btnEliminar.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
		btnEliminar.setEnabled(false);
		add(btnEliminar);

		btnCancelar = new JButton("Cancelar");
		btnCancelar.setBounds(560, 633, 110, 23);
		btnCancelar.setName(JFrameModeloComun.Accion.CANCELAR_BIEN.toString());
		btnCancelar.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
		btnCancelar.setEnabled(false);
		add(btnCancelar);

		// panel de cargas (Apartado 4. Editor de Bienes)
		this.setVisiblePanelCargas(true);
		// Cargas spans y 496 to 624 (496 plus height 128), just above the buttons at 633. It is
		// made visible here, matching the earlier
		// setPanelesReduccionExencionSobreimposicion(true).
		this.add(getPanelCargas(), null);

		// panel de bonificacion en cuota (Apartado 4. Editor de Bienes)
		this.setVisiblePanelBonificacion(false);
		// Bonificaciones and the escritura panel both sit at 5,306 with height 128. That is the
		// band the Reduccion row uses while Cargas is visible, so both start hidden.
		this.add(getPanelBonificaciones(), null);

		// panel de datos de escritura (Apartado 4. Editor de Bienes)
		this.setVisiblePanelDatosEscritura(false);
		this.add(getPanelDatosEscritura(), null);
	}

	/**
	 * Adds the data panel of the currently selected group, or the default panel when none is
	 * selected. To swap panels, call eliminarPanelDatosBien while the old group is still selected,
	 * then setGrupoBienSeleccionado, then this method. Changing the group first would make the
	 * removal target the new group's panel and leave the old one in place.
	 */
	public void anadirPanelDatosBien() {

		PanelDatosBien pdb;

		pdb = this.getPanelDatosBienSeleccionado();

		this.add(pdb, null);
	}

	/**
	 * Removes whichever panel the current group resolves to. As with Container.remove, a panel
	 * that was never added here leaves the container unchanged.
	 */
	public void eliminarPanelDatosBien() {

		this.remove(this.getPanelDatosBienSeleccionado());
	}

	/**
	 * Null or empty text clears the selection, and so does any exception from
	 * Bien.GrupoBien.fromValue, so an unknown value leaves no group selected instead of failing.
	 * Neither the combo nor the displayed data panel is touched.
	 */
	public void setGrupoBienSeleccionado(String grupoBienSeleccionado) {

		try {
			this.grupoBienSeleccionado = StringUtils.isNotEmpty(grupoBienSeleccionado)
					? Bien.GrupoBien.fromValue(grupoBienSeleccionado) : null;
		} catch (Exception e) {
			this.grupoBienSeleccionado = null;
		}
	}

	public Bien.GrupoBien getGrupoBienSeleccionado() {
		return this.grupoBienSeleccionado;
	}

	/**
	 * Resolves the panel for the stored group; the shared panels are reconfigured as described in
	 * getPanelDatosBienSegunGrupoBien.
	 */
	public PanelDatosBien getPanelDatosBienSeleccionado() {

		return this.getPanelDatosBienSegunGrupoBien(this.grupoBienSeleccionado);
	}

	/**
	 * Maps a group to its lazily created data panel; null, or a constant without a case, gives the
	 * default PanelDatosBien. The lookup is not pure. For E1, E2, F1 and F2 it switches the one
	 * shared titulos panel to that group, and for M1 and M2 it sets the shared adicion panel's
	 * individual flag. Looking up E2 after E1 therefore changes the panel already shown for E1.
	 */
	public PanelDatosBien getPanelDatosBienSegunGrupoBien(Bien.GrupoBien grupoBien) {

		PanelDatosBien panelDatosBien = null;

		if (grupoBien == null) {
			panelDatosBien = this.getPanelDatosBienPorDefecto();
		} else {

			switch (grupoBien) {

				case A:
					panelDatosBien = this.getPanelBienInmuebleUrbano();
					break;

				case B:
					panelDatosBien = this.getPanelBienInmuebleRustico();
					break;

				case C1:
					panelDatosBien = this.getPanelActividadesEconomicas();
					break;

				case C2U:
					panelDatosBien = this.getPanelBienAfectoInmuebleUrbano();
					break;

				case C2R:
					panelDatosBien = this.getPanelBienAfectoInmuebleRustico();
					break;

				case D:
					panelDatosBien = this.getPanelDepositosImposiciones();
					break;

				// E1 through F2 pass their own constant so the shared panel is reconfigured to
				// match.
				case E1:
					panelDatosBien = this.getPanelTitulosDeudaPublicaAccionesParticipaciones(Bien.GrupoBien.E1);
					break;

				case E2:
					panelDatosBien = this.getPanelTitulosDeudaPublicaAccionesParticipaciones(Bien.GrupoBien.E2);
					break;

				case F1:
					panelDatosBien = this.getPanelTitulosDeudaPublicaAccionesParticipaciones(Bien.GrupoBien.F1);
					break;

				case F2:
					panelDatosBien = this.getPanelTitulosDeudaPublicaAccionesParticipaciones(Bien.GrupoBien.F2);
					break;

				case G:
					panelDatosBien = this.getPanelVehiculoEmbarcacionAeronave();
					break;

				case H:
					panelDatosBien = this.getPanelOtrosBienes();
					break;

				case J:
					panelDatosBien = this.getPanelAjuarDomestico();
					break;

				case K:
					panelDatosBien = this.getPanelDeudasDeducibles();
					break;

				case L:
					panelDatosBien = this.getPanelGastosDeducibles();
					break;

				// M1 maps to CAUDAL_HEREDITARIO, which turns the individual flag off; M2 maps to
				// INDIVIDUAL, which turns it on.
				case M1:
					panelDatosBien = this.getPanelAdicionBienes(AdicionBienes.TipoAdicionBienes.CAUDAL_HEREDITARIO);
					break;

				case M2:
					panelDatosBien = this.getPanelAdicionBienes(AdicionBienes.TipoAdicionBienes.INDIVIDUAL);
					break;

				case N:
					panelDatosBien = this.getPanelSeguroVida();
					break;

				case O:
					panelDatosBien = this.getPanelAcumulacionDonaciones();
					break;

				default:
					panelDatosBien = this.getPanelDatosBienPorDefecto();
					break;
			}
		}

		return panelDatosBien;
	}

	/**
	 * 
	 * En funcion del grupo de bien seleccionado se habilita/deshabilita los
	 * paneles de Reduccion, Exencion y Sobreimposicion.
	 * 
	 * @param grupoBien
	 */
	public void habilitaPanelesReduccionExencionSobreimposicion(Bien.GrupoBien grupoBien) {

		// A null group, or a constant not listed below, leaves the three panels' enabled states as
		// they were.
		if (grupoBien != null) {

			switch (grupoBien) {

				case A:
				case B:
				case C1:
				case C2U:
				case C2R:
				case D:
				case E1:
				case E2:
				case F1:
				case F2:
				case G:
				case H:
					// En los bienes en los que se permiten la introduccion de
					// datos de Reduccion, Exencion y Sobreimposicion se
					// habilitan todos los paneles
					this.habilitaPanelesReduccionExencionSobreimposicion(true, true, true);
					break;

				case J:
				case K:
				case L:
				case M1:
				case M2:
				case N:
					// En los bienes en los que NO se permite la introduccion de
					// datos de Reduccion, Exencion ni Sobreimposicion
					// se deshabilitan todos los paneles
					this.habilitaPanelesReduccionExencionSobreimposicion(false, false, false);
					break;

				case O:
					// En los datos de acumulacion de donaciones se permitira
					// la
					// introduccion de datos en los paneles de Reduccion y de
					// Exencion (Donaciones)
					this.habilitaPanelesReduccionExencionSobreimposicion(true, true, false);
					break;

				default:
			}
		}
	}

	/**
	 * 
	 * En funcion del grupo de bien seleccionado se habilita/deshabilita el
	 * panel de Cargas.
	 * 
	 * @param grupoBien
	 */
	public void habilitaPanelCargas(Bien.GrupoBien grupoBien) {

		// Cargas is enabled for A, B, C2U through H, M1 and M2, and disabled for C1, J, K, L, N
		// and O. A null group or an unlisted constant leaves its state unchanged, and visibility
		// is never touched here.
		if (grupoBien != null) {

			switch (grupoBien) {

				case A:
				case B:
					this.getPanelCargas().setEnabled(true);
					break;

				case C1:
					this.getPanelCargas().setEnabled(false);
					break;

				case C2U:
				case C2R:
				case D:
				case E1:
				case E2:
				case F1:
				case F2:
				case G:
				case H:
					this.getPanelCargas().setEnabled(true);
					break;

				case J:
				case K:
				case L:
					this.getPanelCargas().setEnabled(false);
					break;

				case M1:
				case M2:
					this.getPanelCargas().setEnabled(true);
					break;

				case N:
				case O:
					this.getPanelCargas().setEnabled(false);
					break;

				default:
			}

		}
	}

	/**
	 * Clears using the stored group, so with no group selected nothing at all is cleared.
	 */
	public void limpiarPanelEdicion() {
		this.limpiarPanelEdicion(this.grupoBienSeleccionado);
	}

	/**
	 * A null group clears nothing, not even the common panels. For a non-null group the matching
	 * branch handles that group's panels. Reduccion, Exencion and Sobreimposicion are then cleared
	 * in every case, including constants that fall to the empty default.
	 */
	public void limpiarPanelEdicion(Bien.GrupoBien grupoBien) {

		if (grupoBien != null) {

			switch (grupoBien) {

				case A:
					this.getPanelBienInmuebleUrbano().limpiarPanel();
					this.getPanelCargas().limpiarPanel();
					break;

				case B:
					this.getPanelBienInmuebleRustico().limpiarPanel();
					this.getPanelCargas().limpiarPanel();
					break;

				case C1:
					this.getPanelActividadesEconomicas().limpiarPanel();
					this.getPanelCargas().limpiarPanel();
					break;

				case C2U:
					this.getPanelBienAfectoInmuebleUrbano().limpiarPanel();
					this.getPanelCargas().limpiarPanel();
					break;

				case C2R:
					this.getPanelBienAfectoInmuebleRustico().limpiarPanel();
					this.getPanelCargas().limpiarPanel();
					break;

				case D:
					this.getPanelDepositosImposiciones().limpiarPanel();
					this.getPanelCargas().limpiarPanel();
					break;

				case E1:
					this.getPanelTitulosDeudaPublicaAccionesParticipaciones(Bien.GrupoBien.E1);
					this.getPanelCargas().limpiarPanel();
					break;

				case E2:
					this.getPanelTitulosDeudaPublicaAccionesParticipaciones(Bien.GrupoBien.E2);
					this.getPanelCargas().limpiarPanel();
					break;

				case F1:
					this.getPanelTitulosDeudaPublicaAccionesParticipaciones(Bien.GrupoBien.F1);
					this.getPanelCargas().limpiarPanel();
					break;

				case F2:
					this.getPanelTitulosDeudaPublicaAccionesParticipaciones(Bien.GrupoBien.F2);
					this.getPanelCargas().limpiarPanel();
					break;

				case G:
					this.getPanelVehiculoEmbarcacionAeronave().limpiarPanel();
					this.getPanelCargas().limpiarPanel();
					break;

				case H:
					this.getPanelOtrosBienes().limpiarPanel();
					this.getPanelCargas().limpiarPanel();
					break;

				case J:
					this.getPanelAjuarDomestico().limpiarPanel();
					this.getPanelCargas().limpiarPanel();
					break;

				case K:
					this.getPanelDeudasDeducibles().limpiarPanel();
					this.getPanelCargas().limpiarPanel();
					break;

				case L:
					this.getPanelGastosDeducibles().limpiarPanel();
					this.getPanelCargas().limpiarPanel();
					break;

				case M1:
					this.getPanelAdicionBienes(AdicionBienes.TipoAdicionBienes.CAUDAL_HEREDITARIO);
					this.getPanelCargas().limpiarPanel();
					break;

				case M2:
					this.getPanelAdicionBienes(AdicionBienes.TipoAdicionBienes.INDIVIDUAL);
					this.getPanelCargas().limpiarPanel();
					break;

				case N:
					this.getPanelSeguroVida();
					break;

				case O:
					// Group O clears the acumulacion panel with both flags true and empties the
					// escritura data. It leaves Cargas alone, unlike groups A through M2.
					this.getPanelAcumulacionDonaciones().limpiarPanel(true, true);
					// Manejo de datos de escritura
					this.getPanelDatosEscritura().limpiar();
					break;

				default:
			}

			// Para todos los grupos de bienes se borran los paneles de
			// Reduccion, Exencion y Sobreimposicion
			this.getPanelReduccion().limpiarPanel();
			this.getPanelExencion().limpiarPanel();
			this.getPanelSobreimposicion().limpiarPanel();
		}
	}

	/**
	 * Forces creation of the data panels for the listed groups, plus Reduccion and Exencion,
	 * without adding any of them to this container. Because lookups reconfigure shared panels, the
	 * titulos panel ends set to F2, the last of E1, E2, F1 and F2 requested. The adicion panel
	 * ends with its individual flag on, since M2 comes last.
	 */
	public void cargarTodosPanelesBienes() {

		this.getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.A);
		this.getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.B);
		this.getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.C1);
		this.getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.C2U);
		this.getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.C2R);
		this.getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.D);
		this.getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.E1);
		this.getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.E2);
		this.getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.F1);
		this.getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.F2);
		this.getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.G);
		this.getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.H);
		this.getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.J);
		this.getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.L);
		this.getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.M1);
		this.getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.M2);
		this.getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.N);
		this.getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.O);
		this.getPanelReduccion();
		this.getPanelExencion();
	}

	/**
	 * Habilita o deshabilita los paneles de Reduccion, Exencion y
	 * Sobreimposicion
	 * 
	 * @param habilitaReduccion
	 *            <code>true</code> para habilitar el panel de Reduccion y
	 *            <code>false</code> en otro caso
	 * @param habilitaExencion
	 *            <code>true</code> para habilitar el panel de Exencion y
	 *            <code>false</code> en otro caso
	 * @param habilitaSobreimposicion
	 *            <code>true</code> para habilitar el panel de Sobreimposicion y
	 *            <code>false</code> en otro caso
	 */
	private void habilitaPanelesReduccionExencionSobreimposicion(boolean habilitaReduccion, boolean habilitaExencion,
			boolean habilitaSobreimposicion) {

		// Only the enabled flags change; positions come from
		// setPanelesReduccionExencionSobreimposicion.
		this.getPanelReduccion().setEnabled(habilitaReduccion);
		this.getPanelExencion().setEnabled(habilitaExencion);
		this.getPanelSobreimposicion().setEnabled(habilitaSobreimposicion);
	}

	/**
	 * Fallback used when no group is selected or a group has no case in the switch; created once
	 * and reused.
	 */
	private PanelDatosBien getPanelDatosBienPorDefecto() {

		if (this.panelDatosBienPorDefecto == null) {
			this.panelDatosBienPorDefecto = new PanelDatosBien();
		}
		return this.panelDatosBienPorDefecto;
	}

	/**
	 * The false argument separates this instance from the one built with true for group C2U. Each
	 * getter below creates its panel on the first call and returns the same object afterwards.
	 */
	public PanelBienInmuebleUrbano getPanelBienInmuebleUrbano() {

		if (this.panelBienInmuebleUrbano == null) {
			this.panelBienInmuebleUrbano = new PanelBienInmuebleUrbano(false);
		}
		return this.panelBienInmuebleUrbano;
	}

	private PanelBienInmuebleUrbano getPanelBienAfectoInmuebleUrbano() {

		if (this.panelBienAfectoInmuebleUrbano == null) {
			this.panelBienAfectoInmuebleUrbano = new PanelBienInmuebleUrbano(true);
		}
		return this.panelBienAfectoInmuebleUrbano;
	}

	public PanelBienInmuebleRustico getPanelBienInmuebleRustico() {

		if (this.panelBienInmuebleRustico == null) {
			this.panelBienInmuebleRustico = new PanelBienInmuebleRustico(false);
		}
		return this.panelBienInmuebleRustico;
	}

	private PanelBienInmuebleRustico getPanelBienAfectoInmuebleRustico() {

		if (this.panelBienAfectoInmuebleRustico == null) {
			this.panelBienAfectoInmuebleRustico = new PanelBienInmuebleRustico(true);
		}
		return this.panelBienAfectoInmuebleRustico;
	}

	public PanelActividadesEconomicas getPanelActividadesEconomicas() {

		if (this.panelActividadesEconomicas == null) {
			this.panelActividadesEconomicas = new PanelActividadesEconomicas();
		}
		return this.panelActividadesEconomicas;
	}

	public PanelDepositosImposiciones getPanelDepositosImposiciones() {

		if (this.panelDepositosImposiciones == null) {
			this.panelDepositosImposiciones = new PanelDepositosImposiciones();
		}
		return this.panelDepositosImposiciones;
	}

	/**
	 * The first call builds the panel for the given group; later calls keep the same object and
	 * only switch its group. The returned panel therefore always reflects the latest argument.
	 */
	public PanelTitulosDeudaPublicaAccionesParticipaciones getPanelTitulosDeudaPublicaAccionesParticipaciones(
			Bien.GrupoBien grupo) {

		if (this.panelTitulosDeudaPublicaAccionesParticipaciones == null) {
			this.panelTitulosDeudaPublicaAccionesParticipaciones = new PanelTitulosDeudaPublicaAccionesParticipaciones(
					grupo);
		} else {
			this.panelTitulosDeudaPublicaAccionesParticipaciones.setTitulosDeudaPublicaAccionesParticipaciones(grupo);
		}

		return this.panelTitulosDeudaPublicaAccionesParticipaciones;
	}

	public PanelVehiculoEmbarcacionAeronave getPanelVehiculoEmbarcacionAeronave() {

		if (this.panelVehiculoEmbarcacionAeronave == null) {
			this.panelVehiculoEmbarcacionAeronave = new PanelVehiculoEmbarcacionAeronave();
		}
		return this.panelVehiculoEmbarcacionAeronave;
	}

	private PanelOtrosBienes getPanelOtrosBienes() {

		if (this.panelOtrosBienes == null) {
			this.panelOtrosBienes = new PanelOtrosBienes();
		}
		return this.panelOtrosBienes;
	}

	private PanelDeudasDeducibles getPanelDeudasDeducibles() {

		if (this.panelDeudasDeducibles == null) {
			this.panelDeudasDeducibles = new PanelDeudasDeducibles();
		}
		return this.panelDeudasDeducibles;
	}

	private PanelGastosDeducibles getPanelGastosDeducibles() {

		if (this.panelGastosDeducibles == null) {
			this.panelGastosDeducibles = new PanelGastosDeducibles();
		}
		return this.panelGastosDeducibles;
	}

	/**
	 * The individual flag is true only for INDIVIDUAL; CAUDAL_HEREDITARIO and null both give
	 * false. Like the titulos getter, it builds the panel once and reconfigures it on later calls.
	 */
	public PanelAdicionBienes getPanelAdicionBienes(AdicionBienes.TipoAdicionBienes tipoAdicionBienes) {

		if (this.panelAdicionBienes == null) {
			this.panelAdicionBienes = new PanelAdicionBienes(
					tipoAdicionBienes != null ? AdicionBienes.TipoAdicionBienes.INDIVIDUAL.equals(tipoAdicionBienes)
							: false);
		} else {
			this.panelAdicionBienes.setAdicionBienesIndividual(
					tipoAdicionBienes != null ? AdicionBienes.TipoAdicionBienes.INDIVIDUAL.equals(tipoAdicionBienes)
							: false);
		}

		return this.panelAdicionBienes;
	}

	public PanelSeguroVida getPanelSeguroVida() {

		if (this.panelSeguroVida == null) {
			this.panelSeguroVida = new PanelSeguroVida();
		}
		return this.panelSeguroVida;
	}

	public PanelAcumulacionDonaciones getPanelAcumulacionDonaciones() {

		if (this.panelAcumulacionDonaciones == null) {
			this.panelAcumulacionDonaciones = new PanelAcumulacionDonaciones();
		}
		return this.panelAcumulacionDonaciones;
	}

	private PanelAjuarDomestico getPanelAjuarDomestico() {

		if (this.panelAjuarDomestico == null) {
			this.panelAjuarDomestico = new PanelAjuarDomestico();
		}
		return this.panelAjuarDomestico;
	}

	/**
	 * Placed at 5,306 with size 900 by 128, the same rectangle as the escritura panel, so showing
	 * both makes them overlap.
	 */
	public PanelBonificaciones getPanelBonificaciones() {

		if (this.panelBonificaciones == null) {
			this.panelBonificaciones = new PanelBonificaciones();
			this.panelBonificaciones.setBounds(5, 306, 900, 128);
		}
		return this.panelBonificaciones;
	}

	/**
	 * Created disabled and with the document-type choice disabled. setVisiblePanelDatosEscritura
	 * changes only its visibility, not these enabled states.
	 */
	public PanelDatosDocumento getPanelDatosEscritura() {

		if (this.panelDatosEscritura == null) {
			// Crear la pestaña de datos de escritura sólo con los
			// datos del Documento.
			this.panelDatosEscritura = new PanelDatosDocumento();
			this.panelDatosEscritura.setBounds(5, 306, 900, 128);
			this.panelDatosEscritura.setEnabled(false);
			this.panelDatosEscritura.habilitaTipoDocumento(false);
		}

		return this.panelDatosEscritura;
	}

	/**
	 * Acts only when the stored group is A, B, C2U or C2R, using the matching property panel; for
	 * any other group nothing happens. Passing false clears the province and municipality
	 * selections to index -1, while passing true empties the foreign-municipality text, so the
	 * hidden input keeps no stale value. The province combo's enabled state and the combo/text
	 * swap then follow the flag.
	 */
	public void setVisibleComboTextFieldMunicipio(boolean visibleComboMunicipio) {

		if (Bien.GrupoBien.A.equals(this.grupoBienSeleccionado)) {

			if (!visibleComboMunicipio) {
				this.getPanelBienInmuebleUrbano().getJcmbProvincia().setSelectedIndex(-1);
				this.getPanelBienInmuebleUrbano().getJcmbMunicipio().setSelectedIndex(-1);
			} else {
				this.getPanelBienInmuebleUrbano().getJtxfMunicipioExtranjero().setText("");
			}

			this.getPanelBienInmuebleUrbano().habilitaComboProvincia(visibleComboMunicipio);
			this.getPanelBienInmuebleUrbano().setVisibleComboTextFieldMunicipio(visibleComboMunicipio);

		} else if (Bien.GrupoBien.B.equals(this.grupoBienSeleccionado)) {

			if (!visibleComboMunicipio) {
				this.getPanelBienInmuebleRustico().getJcmbProvincia().setSelectedIndex(-1);
				this.getPanelBienInmuebleRustico().getJcmbMunicipio().setSelectedIndex(-1);
			} else {
				this.getPanelBienInmuebleRustico().getJtxfMunicipioExtranjero().setText("");
			}

			this.getPanelBienInmuebleRustico().habilitaComboProvincia(visibleComboMunicipio);
			this.getPanelBienInmuebleRustico().setVisibleComboTextFieldMunicipio(visibleComboMunicipio);

		} else if (Bien.GrupoBien.C2U.equals(this.grupoBienSeleccionado)) {

			if (!visibleComboMunicipio) {
				this.getPanelBienAfectoInmuebleUrbano().getJcmbProvincia().setSelectedIndex(-1);
				this.getPanelBienAfectoInmuebleUrbano().getJcmbMunicipio().setSelectedIndex(-1);
			} else {
				this.getPanelBienAfectoInmuebleUrbano().getJtxfMunicipioExtranjero().setText("");
			}

			this.getPanelBienAfectoInmuebleUrbano().habilitaComboProvincia(visibleComboMunicipio);
			this.getPanelBienAfectoInmuebleUrbano().setVisibleComboTextFieldMunicipio(visibleComboMunicipio);

		} else if (Bien.GrupoBien.C2R.equals(this.grupoBienSeleccionado)) {

			if (!visibleComboMunicipio) {
				this.getPanelBienAfectoInmuebleRustico().getJcmbProvincia().setSelectedIndex(-1);
				this.getPanelBienAfectoInmuebleRustico().getJcmbMunicipio().setSelectedIndex(-1);
			} else {
				this.getPanelBienAfectoInmuebleRustico().getJtxfMunicipioExtranjero().setText("");
			}

			this.getPanelBienAfectoInmuebleRustico().habilitaComboProvincia(visibleComboMunicipio);
			this.getPanelBienAfectoInmuebleRustico().setVisibleComboTextFieldMunicipio(visibleComboMunicipio);
		}
	}

	/**
	 * Each of these four setters acts on its own panel whatever group is stored, creating the
	 * panel if needed.
	 */
	public void setEnabledProvinciaMunicipioCodPostalInmuebleUrbano(boolean enabled) {
		this.getPanelBienInmuebleUrbano().setEnabledProvinciaMunicipioCodPostal(enabled);
	}

	public void setEnabledProvinciaMunicipioCodPostalInmuebleRustico(boolean enabled) {
		this.getPanelBienInmuebleRustico().setEnabledProvinciaMunicipioCodPostal(enabled);
	}

	public void setEnabledProvinciaMunicipioCodPostalBienAfectoInmuebleUrbano(boolean enabled) {
		this.getPanelBienAfectoInmuebleUrbano().setEnabledProvinciaMunicipioCodPostal(enabled);
	}

	public void setEnabledProvinciaMunicipioCodPostalBienAfectoInmuebleRustico(boolean enabled) {
		this.getPanelBienAfectoInmuebleRustico().setEnabledProvinciaMunicipioCodPostal(enabled);
	}

	/**
	 * Establece si el panel de cargas es visible
	 * 
	 * @param visible
	 *            <code>true</code> si el panel de cargas es visible o
	 *            <code>false</code> sin es invisible
	 */
	public void setVisiblePanelCargas(boolean visible) {
		// Only visibility changes. The Reduccion row is not moved, so
		// setPanelesReduccionExencionSobreimposicion must be called separately to match.
		this.getPanelCargas().setVisible(visible);
	}

	/**
	 * Establece si el panel de bonificaciones es visible
	 * 
	 * @param visible
	 *            <code>true</code> si el panel de bonificaciones es visible o
	 *            <code>false</code> sin es invisible
	 */
	public void setVisiblePanelBonificacion(boolean visible) {
		this.getPanelBonificaciones().setVisible(visible);
	}

	/**
	 * Establece si el panel de datos de escritura es visible
	 * 
	 * @param visible
	 *            <code>true</code> si el panel de datos de escritura es visible
	 *            o <code>false</code> sin es invisible
	 */
	public void setVisiblePanelDatosEscritura(boolean visible) {
		getPanelDatosEscritura().setVisible(visible);
	}

	/**
	 * Establece si la nota de Reduccion es visible
	 * 
	 * @param visible
	 *            <code>true</code> si la nota de Reduccion es visible o
	 *            <code>false</code> sin es invisible
	 */
	public void setVisiblePanelReduccionGeneral(boolean visible) {
		// Showing the nota first hides the subconcepto combo. That inner call passes false, so it
		// does not call back here and the recursion stops after one step; passing false touches
		// only the nota.
		if (visible) {
			this.setVisiblePanelSubconceptoReduccion(false);
		}
		this.getPanelReduccion().setVisibleNotaReduccion(visible);
	}

	/**
	 * Establece si el combo de subconceptos de Reduccion es visible
	 * 
	 * @param visible
	 *            <code>true</code> si el combo de subconceptos de Reduccion es
	 *            visible o <code>false</code> sin es invisible
	 */
	public void setVisiblePanelSubconceptoReduccion(boolean visible) {
		// Mirror of setVisiblePanelReduccionGeneral: showing the combo first hides the nota, so
		// when these two methods are used to show them, at most one of the two is shown.
		if (visible) {
			this.setVisiblePanelReduccionGeneral(false);
		}
		this.getPanelReduccion().setVisibleComboSubconceptoReduccion(visible);
	}

	/**
	 * Habilita/deshabilita solamente el panel de Seguro de vida
	 * 
	 * @param enabled
	 */
	public void habilitaSeguroVida(boolean enabled) {
		// Like the two methods below, this creates the seguro de vida panel if it has not been
		// built yet.
		this.getPanelSeguroVida().setEnabled(enabled);
	}

	/**
	 * Habilita/deshabilita solamente el panel de datos del Beneficiario dentro
	 * del panel de Seguro de vida
	 * 
	 * @param enabled
	 */
	public void habilitaBeneficiarioSeguroVida(boolean enabled) {
		this.getPanelSeguroVida().habilitaBeneficiario(enabled);
	}

	/**
	 * Habilita/deshabilita solamente el panel de datos del Contratante dentro
	 * del panel de Seguro de vida
	 * 
	 * @param enabled
	 */
	public void habilitaContratanteSeguroVida(boolean enabled) {
		this.getPanelSeguroVida().habilitaContratante(enabled);
	}

	// **************************************************************************
	// * Getters panel Editor de bienes
	// ****************************************************************
	// **************************************************************************
	JLabel getJlblGrupoBienes() {

		// The label spans x 26 to 130, ending where the combo begins at 129.
		if (this.jlblGrupoBien == null) {
			this.jlblGrupoBien = new JLabel("Grupos de bienes");
			this.jlblGrupoBien.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			this.jlblGrupoBien.setBounds(26, 27, 104, 14);
		}

		return this.jlblGrupoBien;
	}

	/**
	 * The combo is editable, so text can be typed into it as well as picked, and the popup
	 * listener comes from paJComboUtils. Its right edge is 129 plus 762, at 891, inside the
	 * 910-wide panel.
	 */
	public JComboBox getJcmbGrupoBienes() {

		if (this.jcmbGrupoBienes == null) {
			this.jcmbGrupoBienes = new JComboBox();
			this.jcmbGrupoBienes.setForeground(new Color(0, 0, 0));
			this.jcmbGrupoBienes.setLocation(new java.awt.Point(129, 25));
			this.jcmbGrupoBienes.setSize(new java.awt.Dimension(762, 20));
			this.jcmbGrupoBienes.setEditable(true);
			this.jcmbGrupoBienes.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 13));
			this.jcmbGrupoBienes.addPopupMenuListener(paJComboUtils.modeloItemJcombo());
		}

		return this.jcmbGrupoBienes;
	}

	/**
	 * This method initializes panelCargas
	 * 
	 * @return org.bravanor.ext.pa.sucesiones.comun.vista.paneles.bienes.PanelCargas
	 */
	public PanelCargas getPanelCargas() {

		// Cargas keeps fixed bounds at y 496 and is never moved, unlike the Reduccion row.
		if (this.panelCargas == null) {
			this.panelCargas = new PanelCargas();
			this.panelCargas.setBounds(5, 496, 900, 128);
		}

		return this.panelCargas;
	}

	/**
	 * This method initializes panelReduccion
	 * 
	 * @return org.bravanor.ext.pa.sucesiones.comun.vista.paneles.bienes.PanelReduccion
	 */
	public PanelReduccion getPanelReduccion() {

		// No bounds are set here; setPanelesReduccionExencionSobreimposicion supplies the
		// location.
		if (this.panelReduccion == null) {
			this.panelReduccion = new PanelReduccion();
		}

		return this.panelReduccion;
	}

	/**
	 * Gets the panel exencion.
	 * 
	 * @return org.bravanor.ext.pa.sucesiones.comun.vista.paneles.bienes.PanelExencion
	 */
	public PanelExencion getPanelExencion() {

		if (this.panelExencion == null) {
			this.panelExencion = new PanelExencion();
		}

		return this.panelExencion;
	}

	/**
	 * Gets the panel sobreimposicion.
	 * 
	 * @return org.bravanor.ext.pa.mod660.vista.paneles.bienes.
	 *         PanelSobreimposicion
	 */
	public PanelSobreimposicion getPanelSobreimposicion() {

		if (this.panelSobreimposicion == null) {
			this.panelSobreimposicion = new PanelSobreimposicion();
		}

		return this.panelSobreimposicion;
	}

	/**
	 * Fija la localizacion de los paneles comunes (Reduccion, Exencion, y
	 * Sobreimposicion) en funcion de si el panel comun de cargas es visible o
	 * no
	 * 
	 * @param panelCargasVisible
	 *            <code>true</code> si el panel comun de cargas es visible o
	 *            <code>false</code> si es invisible
	 */
	public void setPanelesReduccionExencionSobreimposicion(boolean panelCargasVisible) {

		// With Cargas shown, the row sits at y 306, the band Bonificaciones and escritura would
		// occupy. With Cargas hidden it drops to 436, two pixels below that band's bottom edge of
		// 434 (306 plus 128). The three panels start at x 5, 335 and 665, 330 apart.
		if (panelCargasVisible) {
			this.getPanelReduccion().setLocation(5, 306);
			this.getPanelExencion().setLocation(335, 306);
			this.getPanelSobreimposicion().setLocation(665, 306);
		} else {
			this.getPanelReduccion().setLocation(5, 436);
			this.getPanelExencion().setLocation(335, 436);
			this.getPanelSobreimposicion().setLocation(665, 436);
		}
	}

	/**
	 * Activa/desactiva los botones de accion del panel; al activar, el boton
	 * de añadir queda desactivado
	 * 
	 * @param enabled
	 *            <code>true</code> para activar y <code>false</code> otro caso.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		// Disabling turns off all four buttons. Enabling turns on Modificar, Eliminar and Cancelar
		// but sets Añadir to false. The JPanel's own enabled flag and the child panels stay as
		// they were, since super.setEnabled is not called.
		if (!enabled) {
			this.getJBtnNuevo().setEnabled(enabled);
			this.getJBtnModificar().setEnabled(enabled);
			this.getJBtnEliminar().setEnabled(enabled);
			this.getJBtnCancelar().setEnabled(enabled);
		} else {
			this.getJBtnNuevo().setEnabled(!enabled);
			this.getJBtnModificar().setEnabled(enabled);
			this.getJBtnEliminar().setEnabled(enabled);
			this.getJBtnCancelar().setEnabled(enabled);
		}
	}

	/**
	 * Cargar tooltips para datos de precarga
	 */
	public void estableceToolTipText() {
		// The tooltip shows the selected item's text, or an empty string when nothing is selected.
		this.getJcmbGrupoBienes().setToolTipText(
				this.getJcmbGrupoBienes().getSelectedItem() != null ? this.getJcmbGrupoBienes().getSelectedItem()
						.toString() : "");
		this.getPanelReduccion().estableceToolTipText();
		this.getPanelExencion().estableceToolTipText();
	}

	// Botonera acciones y limpieza panel edicion
	public JButton getJBtnNuevo() {
		// The button getters return the fields set in inicializar; there is no lazy creation.
		return btnNuevo;
	}

	public JButton getJBtnModificar() {
		return btnModificar;
	}

	public JButton getJBtnEliminar() {
		return btnEliminar;
	}

	public JButton getJBtnCancelar() {
		return btnCancelar;
	}
}
