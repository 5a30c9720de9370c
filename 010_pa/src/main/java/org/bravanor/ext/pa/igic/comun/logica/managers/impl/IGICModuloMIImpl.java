/*
 * Builds and wires an IGIC model module, then turns declaration XML into printed output or
 * telematic content. The constructor creates one shared item reader and hands it, along with
 * model, exercise and version data from the EspecificaIGIC, to a validator, a printer and a
 * declarations manager, and separately configures an importer. generaModelo parses the XML, checks
 * the presentation type against payment form and NIF, validates, then prints. Outcomes go into
 * inherited fields such as mensajes, impreso and dec, so callers read mensajes after a false
 * return.
 */
package org.bravanor.ext.pa.igic.comun.logica.managers.impl;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.igic.comun.logica.dto.Declaracion;
import org.bravanor.ext.pa.igic.comun.logica.managers.EspecificaIGIC;
import org.bravanor.ext.pa.igic.comun.logica.managers.IGICModuloMI;
import org.bravanor.ext.pa.saf.PAFormularioSAF;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloMIComun;
import org.bravanor.ext.pa.tributos.logica.managers.impl.LectorItemsWrapper;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

public class IGICModuloMIImpl extends ModuloMIComun implements IGICModuloMI {
	private ImpresorImpl impresorImpl = null;
	private ImportadorImpl importadorImpl = null;
	private GestorDeclaracionesImpl gestorDeclaracionesImpl = null;
	private ValidadorImpl validadorImpl = null;
	private CalculosIgic calculosIgic = null;
	private File directorioBase = null;

	private EspecificaIGIC especificaIgic = null;

	public IGICModuloMIImpl(EspecificaIGIC genericaIGIC, File directorioTrabajo) {
		super();
		// This must be set before the reader is built below, because getModelo and getEjercicio
		// read especificaIgic and would otherwise return empty strings.
		this.especificaIgic = genericaIGIC;
		this.directorioTrabajo = directorioTrabajo;
		setLectorItemsWrapper(new LectorItemsWrapper(PAUtils.getNombreDirectorioDatosModuloImpresion(
				PAUtils.getNombreDir(this.directorioTrabajo), getModelo(), getEjercicio()), true));

		calculosIgic = new CalculosIgic();

		validadorImpl = new ValidadorImpl();
		validadorImpl.setLectorItems(getLectorItemsWrapper());
		validadorImpl.setCalculosIgic(calculosIgic);
		validadorImpl.setModelo(genericaIGIC.getModelo());
		validadorImpl.setEjercicio(genericaIGIC.getEjercicio());
		validadorImpl.setVersion(genericaIGIC.getVersion());
		validadorImpl.setTipoPeriodo(genericaIGIC.getPeriodo());

		impresorImpl = new ImpresorImpl();
		impresorImpl.setLectorItems(getLectorItemsWrapper());
		impresorImpl.setGenericaIGIC(genericaIGIC);

		importadorImpl = new ImportadorImpl();
		importadorImpl.setModelo(genericaIGIC.getModelo());
		importadorImpl.setEjercicio(genericaIGIC.getEjercicio());
		importadorImpl.setVersion(genericaIGIC.getVersion());

		gestorDeclaracionesImpl = new GestorDeclaracionesImpl();
		gestorDeclaracionesImpl.setLectorItems(getLectorItemsWrapper());
		gestorDeclaracionesImpl.setEspecificaIGIC(genericaIGIC);
		// getDirectorioBase resolves and caches the directory. If it fails with an IOException,
		// the manager keeps its default base directory.
		if (getDirectorioBase()!=null) gestorDeclaracionesImpl.setDirBase(directorioBase);
	}

	/**
	 * Devuelve el directorio de trabajo como función del modelo-ejercicio
	 */
	private File getDirectorioBase() {
		try {
			// The directory is cached only on success, so a failed lookup is retried on the next
			// call.
			if (directorioBase==null) directorioBase = PAUtils.getDirectorioTrabajoPorEjercicio(especificaIgic.getModelo(), especificaIgic.getEjercicio());
		} catch (IOException ioe) {
			return null;
		}
		return directorioBase;
	}

	@Override
	public String getEjercicio() {
		return especificaIgic == null ? "" : especificaIgic.getEjercicio();
	}

	@Override
	public String getVersion() {
		return especificaIgic == null ? "" : especificaIgic.getVersion();
	}

	@Override
	public String getModelo() {
		return especificaIgic == null ? "" : especificaIgic.getModelo();
	}

	@Override
	public String getImpuesto() {
		return "IGIC";
	}

	@Override
	public String[] getEncabezados() {
		return especificaIgic.getEncabezados();
	}

	/**
	 * Returns null on any import failure. That covers both a thrown ModeloComunException and a
	 * result whose messages contain errors, and in both cases mensajes holds the importer's
	 * messages. A declaration that produces only non-error messages is still returned.
	 */
	protected Declaracion importaDeclaracion(String contenido, int opcion) throws ModeloComunException {
		mensajes = null;
		Declaracion declaracion = null;
		try {
			declaracion = importadorImpl.importar(contenido);
		} catch (ModeloComunException mIGICe) {
			mensajes = importadorImpl.getMensajes();
			return null;
		}

		if (GeneradorMensajes.contieneErrores(importadorImpl.getMensajes())) {
			mensajes = importadorImpl.getMensajes();
			return null;
		} else
			return declaracion;
	}

	@Override
	public boolean generaModelo(String declaracionXML, int opcionImpresion) throws ModeloComunException {

		// Only options 1 to 4 are accepted; anything else throws before any state is cleared.
		if (opcionImpresion >= 1 && opcionImpresion <= 4) {
			// Clearing these up front stops a failed call from leaving output from an earlier call
			// visible.
			mensajes = null;
			impreso = null;
			contenidoTelematico = null;

			Declaracion declaracion = getGestorDeclaracionesImpl().getDeclaracionDesdeXML(declaracionXML);
			if (declaracion == null) {
				if (mensajes == null)
					mensajes = new ArrayList<>();
				GeneradorMensajes.addError(mensajes, "99", "parametros", "12",
						"fichero_entrada: estructura xml errónea");
				return false;
			} else
				declaracion.setFechaImpresion(new Date(System.currentTimeMillis()));

			// Option 1 skips both presentation checks. Options 2 to 4 must pass the payment-form
			// check first and then the NIF check, and the first failure ends the call.
			if (1 != opcionImpresion
					&& !validadorImpl.isTipoPresentacionSegunFormaPagoValida(declaracion.getFormaPago(),
							PAModuloUtils.getTipoPresentacion(opcionImpresion))) {
				if (mensajes == null)
					mensajes = new ArrayList<>();
				// The error text follows the presentation type: "1" selects presencial, "2"
				// selects telemática, and any other value leaves the text empty.
				GeneradorMensajes.addError(mensajes, "04", DeclaracionBaseTributos.Campos.FORMA_PAGO.nombre, "04",
						("1".equals(PAModuloUtils.getTipoPresentacion(opcionImpresion)) ? "presentación presencial"
								: "2".equals(PAModuloUtils.getTipoPresentacion(opcionImpresion)) ? "presentación telemática"
										: ""));
				return false;
			}
			if (1 != opcionImpresion
					&& !validadorImpl.isTipoPresentacionSegunEntidadValida(declaracion.getNif(),
							PAModuloUtils.getTipoPresentacion(opcionImpresion))) {
				if (mensajes == null)
					mensajes = new ArrayList<>();
				GeneradorMensajes.addError(mensajes, "02", DeclaracionBaseTributos.Campos.NIF.nombre, "04",
						"presentación presencial");
				return false;
			}

			if (!isDeclaracionValida(declaracion))
				return false;

			estableceProcedenciaModuloImpresion(declaracion);

			// Options 3 and 4 always print with option 3 and also produce telematic content in
			// dec. Only option 4 keeps the printed copy, in copiaAutoliquidacion, while option 3
			// discards it. Options 1 and 2 print with their own number into impreso.
			if (opcionImpresion == 3 || opcionImpresion == 4) {
				byte[] copia = impresorImpl.imprimir(declaracion, true, 3, getEncabezados());
				if (opcionImpresion == 4)
					copiaAutoliquidacion = copia;
				dec = getGestorDeclaracionesImpl().getContenidoTelematico(declaracion, true);
			} else
				impreso = impresorImpl.imprimir(declaracion, true, opcionImpresion, getEncabezados());

			return true;
		} else
			throw new ModeloComunException("opción no reconocida");

	}

	private boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException {
		// El resultado se decide solo por la presencia de mensajes de error
		getValidadorImpl().isDeclaracionValida(declaracion, true);
		mensajes = getValidadorImpl().getMensajes();
		// The SAF check runs only when base validation found no errors and the payment form is
		// "3". It first fills in the installment data on the declaration.
		if (!PAValidacionUtils.existenMensajesError(mensajes) && "3".equals(declaracion.getFormaPago())) {
			PAFormularioSAF paSAF = new PAFormularioSAF(getLectorItemsWrapper());
			paSAF.completarDatosFraccionamiento(declaracion);
			// The SAF messages replace the validator's only when the SAF check fails. Otherwise
			// the validator's non-error messages stay in mensajes.
			if (!paSAF.isDeclaracionMIValida(declaracion))
				mensajes = paSAF.getMensajes();
		}
		return !PAValidacionUtils.existenMensajesError(mensajes);
	}

	@Override
	public ArrayList<String> getRecurso(int codigoTabla) throws Exception {
		// Resolves the resource table for this module's current model.
		return getRecurso(codigoTabla, getModelo());
	}

	public ImpresorImpl getImpresorImpl() {
		return impresorImpl;
	}

	/**
	 * The setters only store the instance. A replacement is not wired to the shared reader or the
	 * model data the way the constructor wires the originals, so the caller has to configure it.
	 */
	public void setImpresorImpl(ImpresorImpl impresorImpl) {
		this.impresorImpl = impresorImpl;
	}

	public ImportadorImpl getImportadorImpl() {
		return importadorImpl;
	}

	public void setImportadorImpl(ImportadorImpl importadorImpl) {
		this.importadorImpl = importadorImpl;
	}

	public GestorDeclaracionesImpl getGestorDeclaracionesImpl() {
		return gestorDeclaracionesImpl;
	}

	public void setGestorDeclaracionesImpl(GestorDeclaracionesImpl gestorDeclaracionesImpl) {
		this.gestorDeclaracionesImpl = gestorDeclaracionesImpl;
	}

	public ValidadorImpl getValidadorImpl() {
		return validadorImpl;
	}

	public void setValidadorImpl(ValidadorImpl validadorImpl) {
		this.validadorImpl = validadorImpl;
	}

	public CalculosIgic getCalculosIgic() {
		return calculosIgic;
	}

	public void setCalculosIgic(CalculosIgic calculosIgic) {
		this.calculosIgic = calculosIgic;
	}

}
