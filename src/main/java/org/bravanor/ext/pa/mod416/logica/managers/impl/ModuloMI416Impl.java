/*
 * Builds a tax form submission from two text inputs and returns the outcome through fields
 * inherited from ModuloMIComun: messages, printed bytes, a copy of the self-assessment and the
 * telematic content. The constructor wires an importer, validator, printer and declaration manager
 * around one shared item reader and one shared CalculosModelo416 instance. generaModelo parses the
 * main and additional contents and merges extra address and representative data into the main
 * declaration. It then applies the option-specific checks and full validation, and finally either
 * prints or builds telematic content. getRecurso turns lookup tables into quoted code/description
 * strings.
 */
package org.bravanor.ext.pa.mod416.logica.managers.impl;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod416.logica.Configuracion;
import org.bravanor.ext.pa.mod416.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod416.logica.dto.Presentacion;
import org.bravanor.ext.pa.mod416.logica.managers.GestorDeclaraciones;
import org.bravanor.ext.pa.mod416.logica.managers.Importador;
import org.bravanor.ext.pa.mod416.logica.managers.Impresor;
import org.bravanor.ext.pa.mod416.logica.managers.ModuloMI416;
import org.bravanor.ext.pa.mod416.logica.managers.Validador;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloMIComun;
import org.bravanor.ext.pa.tributos.logica.managers.impl.LectorItemsWrapper;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

public class ModuloMI416Impl extends ModuloMIComun implements ModuloMI416 {

		
	/**
	 * The collaborator fields are filled only by the File constructor or the setters; the
	 * no-argument constructor leaves them null, so they must be set before generaModelo or
	 * getRecurso is used.
	 */
	private Validador validador = null;

	private Impresor impresor = null;
	
	private Importador importador = null;

	private GestorDeclaraciones gestorDeclaraciones = null;

	private CalculosModelo416 calculos = null;

	public ModuloMI416Impl() {
		super();
	}
	/**
	 * Order matters here: the item reader and calculations object are stored first because every
	 * collaborator reads them back through the getters, and the importer is stored before the
	 * printer and declaration manager, which take it via getImportador().
	 */
	public ModuloMI416Impl(File directorioTrabajo) {
		this.directorioTrabajo = directorioTrabajo;
		
		this.setLectorItemsWrapper(new LectorItemsWrapper(PAUtils.getNombreDirectorioDatosModuloImpresion(PAUtils.getNombreDir(directorioTrabajo), getModelo(), getEjercicio()), true));
		
		this.setCalculosModelo416(new CalculosModelo416());
		
		ValidadorImpl validador = new ValidadorImpl();
		validador.setLectorItems(getLectorItemsWrapper());
		validador.SetCalculosModelo416(getCalculosModelo416());
		validador.setModelo(getModelo());
		validador.setEjercicio(getEjercicio());
		validador.setVersion(getVersion());

		this.setValidador(validador);
		ImportadorImpl importador = new ImportadorImpl();
		importador.setLectorItems(getLectorItemsWrapper());
		this.setImportador(importador);

		ImpresorImpl impresor = new ImpresorImpl();
		impresor.setLectorItems(getLectorItemsWrapper());
		impresor.setImportador(getImportador());
		impresor.setCalculosModelo416(getCalculosModelo416());
		this.setImpresor(impresor);
		
		GestorDeclaracionesImpl gestorDeclaraciones = new GestorDeclaracionesImpl();
		gestorDeclaraciones.setLectorItems(getLectorItemsWrapper());
		gestorDeclaraciones.setImportador(getImportador());
		// A null working directory skips setDirBase, leaving the declaration manager's base
		// directory at whatever its own default is.
		if (directorioTrabajo != null) {
			gestorDeclaraciones.setDirBase(directorioTrabajo);
		}

		this.setGestorDeclaraciones(gestorDeclaraciones);
		// Registered last so the section-to-tab map is in place before any messages are generated.
		preparaTabsModelo();
	}
	

	
	/**
	 * Accepts options 1 to 5 only and otherwise throws; on every other failure it returns false
	 * with the reason left in mensajes, and on success it returns true with impreso or
	 * contenidoTelematico filled.
	 */
	@Override
	public boolean generaModelo(String contenido, String contenidoAdicional, int opcion)	throws ModeloComunException {
		if ((opcion<1)||(opcion>5)) {
			throw new ModeloComunException("opción no recofnocida");
		}
		// Previous results are cleared first so that a failed call never leaves output from an
		// earlier successful one.
		this.mensajes = null;
		this.impreso = null;
		this.contenidoTelematico = null;
		this.copiaAutoliquidacion = null;
		this.dec = null;
		Declaracion declaracion = null;
		try {
			// An import exception and an import that completes with error messages are handled
			// alike: the importer's messages become the result.
			declaracion = this.importador.importar(contenido);
		} catch (ModeloComunException m416e) {
			this.mensajes = this.importador.getMensajes();
			return false;
		}
		if (GeneradorMensajes.contieneErrores(this.importador.getMensajes())) {
			this.mensajes = this.importador.getMensajes();
			return false;
		}
		try {
			// The additional content is parsed in its own format, and its errors are checked again
			// because the importer's message list is read after each call.
			Declaracion declaracionAdicional = this.importador.importar(contenidoAdicional, Configuracion.FORMATO_FICHERO_ADICIONAL_MI_MODELO_416);
			if (GeneradorMensajes.contieneErrores(this.importador.getMensajes())) {
				this.mensajes = this.importador.getMensajes();
				return false;
			}
			copiaDatosDeclaracionAdicional(declaracion, declaracionAdicional);
			
			// Notary names are completed only after the merge, so they act on the fully combined
			// declaration.
			this.getValidador().completaNombreNotarioDeclarados(declaracion);
			
			
			declaracion.setFechaImpresion(new Date(System.currentTimeMillis()));
		} catch (ModeloComunException m416e) {
			this.mensajes = this.importador.getMensajes();
			return false;
		}
		
		
		// comprobamos si es necesario validar en función opción
		
		if (2 == opcion) {
			// Option 2 is rejected for a collective declaration and for an individual one whose
			// declarant has more than 25 declarados; for example, a collective declaration fails
			// here whatever its size.
			if (!declaracion.isIndividual() || (declaracion.isIndividual() && declaracion.getDeclaranteIndividual().isDeclaracionMayor25Declarados())) {
				// mensajes can still be null at this point because it was cleared above and the
				// successful import paths do not assign it.
				if (this.mensajes == null) {
					this.mensajes = new ArrayList<>();
				}
				GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_MISCELANEA, "parametros", GeneradorMensajes.CODIGO_PARAMETRO_INCOMPATIBLE, "impresión de declarados con declaración colectiva o individual con más de 25 declarados");
				return false;
			}
		}
		
		// For every option except 1, the presentation type derived from the option must be
		// accepted for the declarants' kind of entity.
		if (1
				!= opcion && !this.getValidador().isTipoPresentacionSegunEntidadDeclarantesValida(declaracion,PAModuloUtils.getTipoPresentacion(opcion))) {
			if (this.mensajes == null) {
				this.mensajes = new ArrayList<>();
			}
			GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_MISCELANEA, Declaracion.Campos.DECLARANTES.nombre, GeneradorMensajes.CODIGO_ERRONEO, "Presentación telemática obligatoria para obligados tributarios que tengan la forma jurídica de sociedad anónima o de sociedad de responsabilidad limitada");
			return false;
		}
		
		
		// Full validation replaces mensajes with the validator's list instead of appending to it.
		if (!this.validador.isDeclaracionValida(declaracion)) {
			this.mensajes = this.validador.getMensajes();
			return false;
		}

		
		declaracion.setOrigen("MI");
		// Options 1, 2 and 5 print with their own option number. Options 3 and 4 both print as
		// option 3, only option 4 keeps that copy, and both build the telematic content, which is
		// stored in dec and contenidoTelematico as the same object.
		if  ((3 != opcion) && (4 != opcion)) {
			this.impreso = this.impresor.imprimir(declaracion, true, opcion);
		}  else {
            byte[] copia = this.impresor.imprimir(declaracion, true, 3);
            
            if (4 == opcion) {
                this.copiaAutoliquidacion = copia;
            }

			this.dec = getGestorDeclaraciones().getContenidoTelematico(declaracion, true);
			this.contenidoTelematico = this.dec;
		}
		
		return true;
	}

	
	/**
	 * The administration code is always taken from the additional declaration, and the presenter
	 * data only for collective declarations. Declarants are matched by NIF; main declarants with
	 * no match are left unchanged, and if several additional declarants share a NIF, each is
	 * applied in turn so the last one wins.
	 */
	private void copiaDatosDeclaracionAdicional(Declaracion declaracion, Declaracion declaracionAdicional) {
		declaracion.setCodAdministracion(declaracionAdicional.getCodAdministracion());
		if (declaracion.isColectiva()) {
			copiaDatosPresentadorAdicional(declaracion.getPresentador(), declaracionAdicional.getPresentador());
		}	
		
		if (!declaracion.existenDeclarantes() || !declaracionAdicional.existenDeclarantes()) {
			return;
		}
		
		Iterator<Presentacion> itDeclarantes = declaracion.getDeclarantes().iterator();
		while(itDeclarantes.hasNext()) {
			
			Presentacion dte = itDeclarantes.next();
			for(Presentacion dteAdicional : declaracionAdicional.getDeclarantes()) {
				if (dte.getNif().equals(dteAdicional.getNif())) {
					copiaDatosDeclaranteAdicional(dte,dteAdicional);
				}
			}
		}
		
			
	}
	
	/**
	 * Fields are overwritten unconditionally, so empty values in the additional presenter replace
	 * existing ones.
	 */
	private void copiaDatosPresentadorAdicional(Presentacion presentador,
			Presentacion presentadorAdicional) {
		presentador.getDireccion().setEscalera(presentadorAdicional.getDireccion().getEscalera());
		presentador.getDireccion().setPiso(presentadorAdicional.getDireccion().getPiso());
		presentador.getDireccion().setPuerta(presentadorAdicional.getDireccion().getPuerta());
		presentador.getDireccion().setFax(presentadorAdicional.getDireccion().getFax());
		presentador.getDireccion().setCodProvincia(presentadorAdicional.getDireccion().getCodProvincia());
		
		presentador.getRepresentante().setCargo(presentadorAdicional.getRepresentante().getCargo());
		presentador.getRepresentante().getDatosPersonales().setNif(presentadorAdicional.getRepresentante().getDatosPersonales().getNif());
		presentador.getRepresentante().getDatosPersonales().setNombre(presentadorAdicional.getRepresentante().getDatosPersonales().getNombre());
		
		
	}
	/**
	 * Copies the full address, contact numbers and representative identity from the matched
	 * additional declarant, again overwriting regardless of the incoming values.
	 */
	private void copiaDatosDeclaranteAdicional(Presentacion declarante,Presentacion declaranteAdicional) {
		declarante.getDireccion().setCodSigla(declaranteAdicional.getDireccion().getCodSigla());
		declarante.getDireccion().setNombreVia(declaranteAdicional.getDireccion().getNombreVia());
		declarante.getDireccion().setNumero(declaranteAdicional.getDireccion().getNumero());
		declarante.getDireccion().setEscalera(declaranteAdicional.getDireccion().getEscalera());
		declarante.getDireccion().setPiso(declaranteAdicional.getDireccion().getPiso());
		declarante.getDireccion().setPuerta(declaranteAdicional.getDireccion().getPuerta());
		
		declarante.getDireccion().setTelefono(declaranteAdicional.getDireccion().getTelefono());
		declarante.getDireccion().setFax(declaranteAdicional.getDireccion().getFax());
		
		declarante.getDireccion().setCodMunicipio(declaranteAdicional.getDireccion().getCodMunicipio());
		declarante.getDireccion().setDescMunicipio(declaranteAdicional.getDireccion().getDescMunicipio());
		declarante.getDireccion().setCodProvincia(declaranteAdicional.getDireccion().getCodProvincia());
		
		declarante.getDireccion().setCodPostal(declaranteAdicional.getDireccion().getCodPostal());
		
		declarante.getRepresentante().setCargo(declaranteAdicional.getRepresentante().getCargo());
		declarante.getRepresentante().getDatosPersonales().setNif(declaranteAdicional.getRepresentante().getDatosPersonales().getNif());
		declarante.getRepresentante().getDatosPersonales().setNombre(declaranteAdicional.getRepresentante().getDatosPersonales().getNombre());
		
		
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
	public String getModelo() {
		return Configuracion.MODELO;
	}

	@Override
	public String getImpuesto() {
		// The tax name is fixed rather than read from Configuracion like the other three values.
		return "IGIC";
	}

	public Importador getImportador() {
		return importador;
	}

	public void setImportador(Importador importador) {
		this.importador = importador;
	}

	public Validador getValidador() {
		return validador;
	}

	public void setValidador(Validador validador) {
		this.validador = validador;
	}



	public Impresor getImpresor() {
		return impresor;
	}

	public void setImpresor(Impresor impresor) {
		this.impresor = impresor;
	}

	public GestorDeclaraciones getGestorDeclaraciones() {
		return gestorDeclaraciones;
	}

	public void setGestorDeclaraciones(GestorDeclaraciones gestorDeclaraciones) {
		this.gestorDeclaraciones = gestorDeclaraciones;
	}
	
	

	public CalculosModelo416 getCalculosModelo416() {
		return calculos;
	}

	public void setCalculosModelo416(CalculosModelo416 calculosModelo416) {
		this.calculos = calculosModelo416;
	}

	/**
	 * Code 99 reads notaries through the validator and codes 1 to 4, 20 and 21 read named item
	 * tables; any other code leaves the list null. Each item with a non-empty code becomes one
	 * line, so code A with description B gives "A","B" including the quotes, and a null
	 * description appends as the text null.
	 */
	@Override
	public ArrayList<String> getRecurso(int codigoTabla) throws Exception {
		ArrayList<String> listaSalida = new ArrayList<String>();
		List<Item> lista = null;
		try {
			switch(codigoTabla) {
			// notarios
			case 99: lista = this.validador.leerNotarios(); break;
			case 21: lista = this.getLectorItemsWrapper().leeItems("TipoDocumento416"); break;
			case 20: lista = this.getLectorItemsWrapper().leeItems(ItemsTributos.ITEM_TIPO_BIEN_416); break;
			case 1: lista = this.getLectorItemsWrapper().leeItems(ItemsTributos.ITEM_ADMINISTRACIONES); break;
			case 2: lista = this.getLectorItemsWrapper().leeItems(ItemsTributos.ITEM_PROVINCIAS); break;
			case 3: lista = this.getLectorItemsWrapper().leeItems(ItemsTributos.ITEM_SIGLAS); break;
			case 4: lista = this.getLectorItemsWrapper().leeItems(ItemsTributos.ITEM_TIPOS_NUMERO); break;
			}
		} catch (ModeloComunException mce) {
			// Only the message is carried over, so the original exception's stack trace is not
			// kept.
			throw new Exception(mce.getMessage());
		}
		if (lista != null && lista.size() > 0) {
			Iterator<Item> itItem = lista.iterator();
			while(itItem.hasNext()) {
				Item itm = itItem.next();
				if (StringUtils.isNotEmpty(itm.getCodigo())) {
					listaSalida.add(new StringBuilder().append("\"").append(itm.getCodigo()).append("\",\"").append(itm.getDescripcion()).append("\"").toString());
				}
			}
		} else {
			// An unknown code and an empty table are treated the same: an error is added to the
			// messages and null is returned instead of an empty list.
			GeneradorMensajes.addError(this.getMensajes(), ConstantesSeccionesComun.SECCION_MISCELANEA, "recurso", GeneradorMensajes.CODIGO_ERRONEO, "no disponible para el modelo");
			return null;
		}
		return listaSalida;
	}
	public void preparaApartadosModelo() {
		
	}



	/**
	 * Presenter and presenter representative share tab 1, declarant and declarant representative
	 * share tab 2, and declarados use tab 3. The finished map is then handed to GeneradorMensajes
	 * together with the false flag.
	 */
	public void preparaTabsModelo() {
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_INICIO, 0);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_PRESENTADOR, 1);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_PRESENTADOR_REPRESENTANTE, 1);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_DECLARANTE, 2);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_DECLARANTE_REPRESENTANTE, 2);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_DECLARADO, 3);

		GeneradorMensajes.setTabsModelo(getTabsModelo(), false);

	}
}
