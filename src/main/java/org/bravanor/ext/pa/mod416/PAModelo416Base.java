package org.bravanor.ext.pa.mod416;

import java.awt.Image;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod416.logica.Configuracion;
import org.bravanor.ext.pa.mod416.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod416.logica.dto.Presentacion;
import org.bravanor.ext.pa.mod416.logica.managers.impl.ModuloPA416Impl;
import org.bravanor.ext.pa.mod416.vista.JFrameModelo416;
import org.bravanor.ext.pa.mod416.vista.paneles.PanelHoja;
import org.bravanor.ext.pa.tributos.PAModeloBase;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Holds the 416 state: bindings, module and frame, each created on first use.
 */
public class PAModelo416Base extends PAModeloBase {

	static Logger log = null;

	// Códigos de comboboxes

	public static final int COMBO_MUNICIPIO_PRESENTADOR = 1;
	/**
	 * These codes are the keys passed to getComboBoxAdapter, so each value must stay distinct.
	 */
	public static final int COMBO_CODIGO_POSTAL_PRESENTADOR = 2;

	public static final int COMBO_MUNICIPIO_DECLARANTE = 3;
	public static final int COMBO_CODIGO_POSTAL_DECLARANTE = 4;

	public static final int COMBO_MUNICIPIO_NOTARIOS_DECLARADO = 5;
	public static final int COMBO_NOTARIOS_DECLARADO = 6;


	private Bindings416 bindings = null;

	private ModuloPA416Impl moduloPA = null;

	public Presentacion declaranteTabla = null;

	public PAModelo416Base(File directorioTrabajo, File directorioDeclaraciones, ArrayList<Image> imagenEscudo, boolean oat ){

		super(directorioTrabajo, directorioDeclaraciones, imagenEscudo, oat);
	}

	public void actualizarCombosNotarios()
	{
		// Only notarial documents refresh the list. The document date is parsed as dd/MM/yyyy.
		if(getBindings().getDeclarado().getDatosDocumento().isDocumentoNotarial()){
			actualizarListaComboNotarios(
					FechaUtils.getFechaDesdeString(getBindings().getDeclarado().getDatosDocumento().getFechaDocumento(), "dd/MM/yyyy"),
					getBindings().getDeclarado().getDatosDocumento().getCodigoProvincia(),
					getBindings().getDeclarado().getDatosDocumento().getCodigoMunicipio(),
					// Estas son las que luego hay que actualizar en el combo!!
					getBindings().getComboBoxAdapter(PAModelo416Base.COMBO_NOTARIOS_DECLARADO));
			// Only the declarado in the editor is bound to the combo; the saved ones keep their
			// notary codes, and AccionWorker then refreshes their names (actualizaNotarios).
		}

	}

	protected void actualizarListaComboNotarios( final Date fechaDocumento,
			final String codigoProvincia, final String codigoMunicipio,
			final ComboBoxAdapter cba) {

		// With no adapter, no notaries are read.
		if (cba != null) {


				try {

					// The list is read on the calling thread; only the combo update is posted to
					// the Swing event thread.
					final List<Item> sublista = getModuloPA().leerNotarios(
							fechaDocumento, codigoProvincia, codigoMunicipio);

					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {

							cba.setItems(sublista != null ? sublista : getModuloPA().getListaVacia());
							// Un chapucillas para que no se lie al actualizarse
							// este combo mediante swing
							if (cba.getJComboBox() != null) {
								cba.getJComboBox().setSelectedItem(
										cba.getJComboBox().getSelectedItem());
							}
						}
					});

				} catch (ModeloComunException e) {
					// If the read fails, the combo keeps its current items and the trace goes to
					// standard error.
					e.printStackTrace();
				}
		}
	}


	@Override
	public void cargarDeclaracion(Object declaracion) throws ModeloComunException{

		// The argument must be a Declaracion, or the casts below throw ClassCastException.
		getLog().info("Cargando declaración....");



		// ver si se cambia declaracion
		boolean seCambiaDeclaracion = !getBindings().getDeclaracion().equals(declaracion);

		getJFrame().getPanelDeclarante().setEditando(false);
		getJFrame().getPanelDeclarado().setEditando(false);

		// Se trata la declaración.
		getBindings().setDeclaracion((Declaracion)declaracion);

		// hay que recalcular para cada declarante
		getModuloPA().recalculaResumenDeclaracionDeclarantes((Declaracion) declaracion);
		// The flag was computed before setDeclaracion replaced the bound declaration. Reloading an
		// equal declaration keeps the stored date.
		if(seCambiaDeclaracion)
			setFechaUltimaModificacion(((Declaracion) declaracion).getFechaUltimaModificacion());

		// abstraer en el ModeloBase
		getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
		// Esto se debería pasar al modelobase.
		getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());

		// Se configura el panel de hoja, después vendrá el de mensajes, etc...
		// dado que se puede cambiar de tipo de declaracion entre declaraciones guardadas.

		getJFrame().getPanelHoja().configuraPanelesModelo(((Declaracion) declaracion).getTipoDeclaracion());

		// Establecer los datos del declarante en los paneles y actualizar!!
		// Presentacion es Declarante
		if (((Declaracion) declaracion).isIndividual()){
			// A single declarante is bound directly. With several, a new presentation from
			// crearNuevaPresentacion is bound instead, and the declarantes go to the tables.
			getBindings().setDeclarante(((Declaracion)declaracion).getDeclaranteIndividual());
			// Actualizamos los declarados
			getJFrame().getPanelDeclarado().setDeclarados(((Declaracion)declaracion).getDeclaranteIndividual().getDeclarados());
			getJFrame().getPanelDeclarado().setEditando(false);
			getJFrame().getPanelDeclarado().getJchkLimpiarDeclarante().setVisible(Boolean.FALSE);
		} else {
			getJFrame().getPanelDeclarante().setDeclarantes(((Declaracion)declaracion).getDeclarantes());
			getJFrame().getPanelDeclarante().setEditando(Boolean.FALSE);
			getBindings().setDeclarante(getModuloPA().crearNuevaPresentacion("SP"));
			getJFrame().getPanelDeclarado().setDeclarantes(((Declaracion)declaracion).getDeclarantes());
			// Para hacer coincidir la edición con el cambio.
			getJFrame().getPanelDeclarado().habilitarBotonesEdicion(Boolean.FALSE);
			getJFrame().getPanelDeclarado().getPanelRelacionDeclarados().limpiarTabla(Boolean.FALSE);
			getJFrame().getPanelDeclarado().getJchkLimpiarDeclarante().setSelected(Boolean.TRUE);
			getJFrame().getPanelDeclarado().getJchkLimpiarDeclarante().setVisible(Boolean.TRUE);
		}

		// Both branches end with a new empty declarado bound and the property fields disabled.
		getBindings().setDeclarado(getModuloPA().crearNuevoDeclarado());
		getJFrame().getPanelDeclarado().setEnabledAtributosBienInmueble(Boolean.FALSE);
		SwingUtils.aplicaMascara(getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().getJtxfFechaDocumento(), "");
		getLog().info("Declaración cargada");
	}

	public void deshabilitarPaneles(){
		// las pestañas de los tipos de presentación sin un tipo seleccionado.
		getJFrame().getPanelHoja().activarPestanasModelo("");
		getJFrame().getPanelHoja().getJTabbedPane().setSelectedIndex(PanelHoja.TAB_INICIO); //El tab 0 siempre está habilitado...
		// limpiar todos los mensajes
		getModuloPA().isTipoDeclaracionValido("");
		getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
	}

	public void igualarFechasUltimaModificacion(){
		// Copies the stored date into the declaration, the reverse of what cargarDeclaracion does.
		getBindings().getDeclaracion().setFechaUltimaModificacion(getFechaUltimaModificacion());
	}


	@Override
	public Bindings416 getBindings(){
		// The bindings are built on the module, so getModuloPA and its working directory are
		// needed first.
		if (bindings==null)
			bindings = new Bindings416(getModuloPA());

		return bindings;
	}

	@Override
	public JFrameModelo416 getJFrame() {

		// The cast assumes any frame already held is a JFrameModelo416.
		if (jframe == null) {

			jframe = new JFrameModelo416(false, getImagenEscudo());

		}

		return (JFrameModelo416) jframe;

	}

	@Override
	public boolean isPeriodoDeDevolucion() {

		// This model never has a refund period.
		return false;

	}

	@Override
	public String getModelo() {

		return Configuracion.MODELO;

	}

	@Override
	public String getEjercicio() {

		return Configuracion.EJERCICIO;

	}

	@Override
	public String getVersion() {

		return Configuracion.VERSION;

	}

	@Override
	public String getImpuesto() {

		return "IGIC";

	}

	@Override
	public Object getDeclaracion() {

		return getBindings().getDeclaracion();

	}

	@Override
	public void generarPresentacion(JFrameModeloComun.Accion accion) {

		// Sin código todavía

	}

	@Override
	public ModuloPA416Impl getModuloPA() {

		// The module is created once with the working directory.
		if (moduloPA == null)

			moduloPA = new ModuloPA416Impl(getDirectorioTrabajo());

		return moduloPA;
	}

	Logger getLog(){

		if (log==null)

			log = LogManager.getLogger(PAModelo416Base.class);

		return log;

	}

}
