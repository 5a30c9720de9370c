package org.bravanor.ext.pa.mod660.logica.managers.impl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod660.logica.dto.Bien;
import org.bravanor.ext.pa.mod660.logica.dto.DatosLiquidacion660;
import org.bravanor.ext.pa.mod660.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod660.logica.dto.DocumentosAdjuntos;
import org.bravanor.ext.pa.mod660.logica.dto.Interesado;
import org.bravanor.ext.pa.mod660.logica.dto.Reparto;
import org.bravanor.ext.pa.mod660.logica.dto.item.Items660;
import org.bravanor.ext.pa.mod660.logica.managers.Validador660;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.ActividadEmpresarialProfesional;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.AdicionBienes;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.AjuarDomestico;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Carga;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Contribuyente;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.DatosLiquidacion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Exencion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Reduccion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.SeguroVida;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.impl.ValidadorImpl;
import org.bravanor.ext.pa.sucesiones.comun.utils.PASucesionesUtils;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.mod660.logica.Configuracion;
import org.bravanor.ext.pa.mod660.logica.ConstantesSeccionesModelo;

/**
** Validador de la declaración del modelo 660
*/
public class Validador660Impl extends ValidadorImpl implements Validador660 {
	/**
	 * Static and shared by every instance; it stays null until getLog creates it on first use, so
	 * always read it through getLog rather than directly.
	 */
	private static Logger log = null;
	/**
	 * The same calculator handed to the superclass, kept here for the 660-specific rules such as
	 * counting ajuar bienes, reduction and exemption compatibility and cohabitation checks. It is
	 * read both directly and through getCalculosModelo660, which return the same object.
	 */
	private CalculosModelo660 calculosModelo660=null;
		
	/**
	**Constructor
	**/
	public Validador660Impl(CalculosModelo660 calculosModelo660)	{
		// The superclass receives the same calculator, so the inherited checks used throughout
		// (persons, dates, boxes, reductions, cargas) and the 660 rules here work from one source.
		super(calculosModelo660);
		this.calculosModelo660=calculosModelo660;
	}		
	/**
	** Comprueba que todos los campos de la declaracion son correctos
	**/
	@Override
	public boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException	{
		
		getLog().info("--------------- Validando declaración modelo 660 ------------------");
		
		// A null declaration yields false before mensajes is replaced, so the caller still sees
		// whatever messages the previous validation left and only the log line explains this
		// failure.
		if (declaracion==null) {
			getLog().info("Sin datos que validar [declaración vacía]");
			return false;
		}
		
		// Each full validation starts a new list. From here on every section appends to it and
		// every section's result is read from the whole list, which is why the pass can stop at
		// the first false.
		mensajes=new ArrayList<>();
		
		// Datos Administracion
		if (!isDatosDeclaracionValidos(declaracion)) {
			// Sections run in a fixed order and the first one that leaves an error stops the pass;
			// the log line only names the section, the details stay in mensajes. Once a section
			// fails none of the later ones add messages, so the user only sees the errors of the
			// first faulty section.
			getLog().info("--- Datos declaración ---");
			return false;
		}
		
		// Datos del Causante de la Sucesion
		if (!isCausanteValido(declaracion.getCausante(), declaracion.getSucesionTestada(),ConstantesSeccionesModelo.SECCION_CAUSANTE, declaracion.getInteresados())) {
			// The causante is checked with the testada value and the interesados list; a failure
			// here stops the pass before any interesado or bien is looked at.
			getLog().info("--- Datos causante ---");
			return false;
		}
		
		// Datos del documento presentado
		if (!isDatosDocumentoValido(declaracion.getDatosDocumento(), ConstantesSeccionesModelo.SECCION_DATOS_DOCUMENTO, 0)) {
			// The document block is validated with identifier 0, as the representative block below
			// is, because each occurs once in the declaration.
			getLog().info("--- Datos documento ---");
			return false;
		}
		
		// Datos del presentador
		if (!isRepresentanteValido(declaracion.getRepresentante(),0, ConstantesSeccionesModelo.SECCION_REPRESENTANTE)) {
			getLog().info("--- Datos representante ---");
			return false;
		}
		
		// Datos de los Interesados
		if (!validaInteresados(declaracion.getInteresados(), declaracion.getCausante().getDatosPersonales())) {
			// Interesados are checked against the causante's personal data, so an interesado's NIF
			// can be compared with the causante's and each devengo date with the death date.
			getLog().info("--- Datos de los Interesados ---");
			return false;
		}

		// Datos de los Bienes
		if (!validaBienes(declaracion.getBienes(), declaracion.getInteresados(), declaracion.getCausante().getDatosPersonales().getFechaFallecimiento())) {
			// The causante's fecha de fallecimiento is what validaBienes receives as its
			// fechaDevengo, so the seguro de vida contract date and the sobreimposición decenal
			// checks are measured against the death date.
			getLog().info("--- Datos de los bienes ---");
			return false;
		}
		
		// Datos de los Repartos
		if (!validaRepartos(declaracion.getBienes(), declaracion.getInteresados())) {
			// Repartos are checked only after every bien passed; validaRepartos skips bienes
			// without repartos because validaBienes has already reported those.
			getLog().info("--- Datos de los repartos ---");
			return false;
		}
		
		// Datos de la Liquidación
		if (!validaDatosLiquidacion(declaracion.getInteresados())) {
			// Each interesado's liquidation is validated with that interesado's own devengo date,
			// after the presencial and telemática mix has been counted for a warning.
			getLog().info("--- Liquidaciones ---");
			return false;
		}
		
		// Documentos adjuntos
		if (!isDocumentosValidos(declaracion)) {
			// Only the manifestación de la herencia marks are required at this point; see
			// isDocumentosValidos.
			getLog().info("--- Documentos ---");
			return false;
		}
		
		// Reached only when every section returned true, meaning no section found an error in the
		// shared list.
		return true;
	}
	/**
	 * Checks the administration code, the previous justificante for complementary or substitutive
	 * declarations and the previous declaration date, filing every error under the causante
	 * section. The called validators are used only for their effect on mensajes, and the result is
	 * read from the list.
	 */
	private boolean isDatosDeclaracionValidos(Declaracion declaracion) throws ModeloComunException {
		
		isAdministracionValida(
				declaracion.getCodAdministracion(),
				Declaracion.Campos.COD_ADMINISTRACION.nombre,
				ConstantesSeccionesModelo.SECCION_CAUSANTE);

		// Si la declaración es complementaria
		if (declaracion.getComplementaria()) {
			PAValidacionUtils.isJustificanteValido(declaracion.getJustificanteAnterior(), Configuracion.MODELO, ConstantesSeccionesModelo.SECCION_CAUSANTE,Declaracion.Campos.JUSTIFICANTE_ANTERIOR.nombre, mensajes);
		}
		
		// Si la declaración es sustitutiva
		if (declaracion.getSustitutiva()) {
			PAValidacionUtils.isJustificanteValido(declaracion.getJustificanteAnterior(), Configuracion.MODELO, ConstantesSeccionesModelo.SECCION_CAUSANTE,Declaracion.Campos.JUSTIFICANTE_ANTERIOR.nombre, mensajes);
		}
		
		// Fecha de la declaración anterior, si existe
		if (PAValidacionUtils.existeFecha(declaracion.getFechaDeclaracionAnterior())
			&& isFormatoFechaValido(ConstantesSeccionesModelo.SECCION_CAUSANTE,
									declaracion.getFechaDeclaracionAnterior(),
									Declaracion.Campos.FECHA_DECLARACION_ANTERIOR.nombre,
									false)) {
			// Only reached when a previous date is present and well formed, so the string parses.
			// The lower-bound check comes first and the future check is an else-if, so at most one
			// date error is added for this field.
			if (FechaUtils.isFechaInferiorAFechaMinima(FechaUtils.getFechaDesdeString(declaracion.getFechaDeclaracionAnterior()))) {
				//error: la fecha es inferior al 1/1/1800
				GeneradorMensajes.addError(
						mensajes,
						ConstantesSeccionesModelo.SECCION_CAUSANTE,
						Declaracion.Campos.FECHA_DECLARACION_ANTERIOR.nombre,
						GeneradorMensajes.CODIGO_ERRONEO_VALIDACION,
						"(no puede ser inferior a 01/01/1800)");
			} else if (FechaUtils.isFechaFutura(FechaUtils.getFechaDesdeString(declaracion.getFechaDeclaracionAnterior()))) {
				getLog().info("error: la fecha de la declaración anterior es futura");
				//error: la fecha es futura
				GeneradorMensajes.addError(
						mensajes,
						ConstantesSeccionesModelo.SECCION_CAUSANTE,
						Declaracion.Campos.FECHA_DECLARACION_ANTERIOR.nombre,
						GeneradorMensajes.CODIGO_ERRONEO_VALIDACION,
						"(no puede ser posterior a la actual)");
			}			
		}
		
		return (!GeneradorMensajes.contieneErrores(mensajes));
	}

	/**
	 * Validates the causante as a natural person with an address, then the death date against
	 * Configuracion.EJERCICIO and the presence of the testada value. The address is only checked
	 * when the person passes, because && short-circuits. A ModeloComunException from any of these
	 * checks is caught and dropped, so the outcome depends only on what they had written to
	 * mensajes before throwing.
	 */
	private boolean isCausanteValido(
			Persona persona, 
			String testada, 
			String seccion,
			List<Interesado>interesados) {
		
		try {
			
			if (isPersonaSoloFisicaValida(persona, 0, seccion) &&
				isDireccionValida(persona.getDireccion(),0,seccion)) 
			{
	
				// Its result is not used; a bad death date shows up only as an error in mensajes,
				// which the final return picks up.
				isFechaFallecimientoValida(
						persona.getDatosPersonales().getFechaFallecimiento(), 
						Configuracion.EJERCICIO,
						ConstantesSeccionesModelo.SECCION_CAUSANTE, 
						0);
	
				// El campo tipo de sucesion no puede ser nulo o vacío
				if (StringUtils.isEmpty(testada)){
					// StringUtils.isEmpty treats null and the empty string alike, so both lead to
					// the obligatorio error.
					getLog().info("error: el tipo de sucesión no puede ser nula/vacía");
					GeneradorMensajes.addError(
							mensajes,
							ConstantesSeccionesModelo.SECCION_CAUSANTE,
							Declaracion.Campos.SUCESION_TESTADA.nombre,
							GeneradorMensajes.CODIGO_OBLIGATORIO);
				}
				
		}
		} catch (ModeloComunException mse) {
			// Control excepción de las validaciones previas
		}
				
		return (!GeneradorMensajes.contieneErrores(mensajes));		
	}
	
	/**
	 * Requires at least one interesado and validates each one; a null or empty list gives a single
	 * obligatorio error under the field for the number of interesados.
	 */
	private boolean validaInteresados(List<Interesado> interesados, DatosPersonales datosCausante) throws ModeloComunException{
		if (interesados == null || interesados.size()<=0) {		
			getLog().info("error: declaración sin interesados");
			// error: declaracion sin interesado
			GeneradorMensajes.addError(
					mensajes,
					ConstantesSeccionesModelo.SECCION_INTERESADOS,
					Declaracion.Campos.NUMERO_INTERESADOS_SUCESION.nombre,
					GeneradorMensajes.CODIGO_OBLIGATORIO,
					"(introduzca los datos de las personas interesadas en la sucesión)");				
		} else {
			
			// Identifiers are one-based for messages, so the first interesado is 1. The same
			// object is passed as interesado and interesadoTabla, so the duplicate check skips
			// that exact entry by reference and finds only other entries with the same NIF;
			// limpiarMensajes is false so every interesado's errors accumulate.
			for (int i=0; i<interesados.size(); i++) {
				
				isInteresadoValido(
						interesados,
						interesados.get(i),
						interesados.get(i),
						datosCausante,
						i+1,
						false);
			}							
		}
		
		return (!GeneradorMensajes.contieneErrores(mensajes));
	}
	/**
	** Comprueba que todos los datos del interesado son correctos
	*/
	@Override
	public boolean isInteresadoValido(
			List<Interesado> listaInteresados,
			Interesado interesado, 
			Interesado interesadoTabla, 
			DatosPersonales datosCausante, 
			int identificador,
			boolean limpiarMensajes) throws ModeloComunException {

		// Callers checking one interesado alone pass true to start a fresh list; the full pass
		// passes false, so earlier sections' messages stay and the return value also reflects
		// them.
		if (limpiarMensajes) {
			mensajes=new ArrayList<>();
		}
		
		// No se puede repetir el mismo interesado o el contribuyente/sustituto fiscal
		if (existeInteresado(listaInteresados, interesadoTabla, interesado.getContribuyente().getPersona().getDatosPersonales().getNif())) {
			// A match means another entry in the list carries the same NIF. With two entries
			// sharing a NIF, say entries 1 and 3, the full pass flags both: entry 1 finds entry 3
			// and entry 3 finds entry 1, so two messages appear.
			getLog().info("error: interesado repetido");
			// error: interesado repetido
			GeneradorMensajes.addError(
					mensajes,
					ConstantesSeccionesModelo.SECCION_INTERESADOS,
					DatosPersonales.Campos.NIF.nombre,
					GeneradorMensajes.CODIGO_ERRONEO,
					identificador,
					"repetido");			
		}
		
		// Compares the causante's NIF with this interesado's NIF through the inherited
		// isNifRepetido; its result is not used, only the messages it adds.
		isNifRepetido(
				datosCausante.getNif(),
				interesado.getContribuyente().getPersona().getDatosPersonales().getNif(),
				DatosPersonales.Campos.NIF.nombre,
				Declaracion.Campos.CONTRIBUYENTE.nombre, 
				ConstantesSeccionesModelo.SECCION_INTERESADOS,
				identificador);		
		
		// Datos personales del contribuyente
		isPersonaValida(interesado.getContribuyente().getPersona(),identificador, ConstantesSeccionesModelo.SECCION_INTERESADOS);
		// Parentesco
		isParentescoValido(interesado.getContribuyente(), ConstantesSeccionesModelo.SECCION_INTERESADOS, identificador);
		// Grupo Parentesco
		isGrupoParentescoValido(interesado.getContribuyente(), ConstantesSeccionesModelo.SECCION_INTERESADOS, identificador);
		// Edad
		isFechaNacimientoValida(
				interesado.getContribuyente().getPersona(),
				ConstantesSeccionesModelo.SECCION_INTERESADOS, identificador);
		
		// Fecha de devengo: no puede ser inferior a la fecha de fallecimiento del causante
		if (isFechaDevengoValida(
				interesado.getContribuyente().getFechaDevengo(),
				Configuracion.EJERCICIO,
				Contribuyente.Campos.FECHA_DEVENGO.nombre, 
				ConstantesSeccionesModelo.SECCION_INTERESADOS, 
				identificador)) {
			
			// Runs only when the devengo date passed its own checks, so both strings parse. The
			// error is added when isFechaEnOrden does not accept the death date as the earlier one
			// and the devengo date as the later one.
			if ((!FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(datosCausante.getFechaFallecimiento()),FechaUtils.getFechaDesdeString(interesado.getContribuyente().getFechaDevengo()),true))) {
				// error:  no puede ser inferior a la fecha de fallecimiento del causante
				GeneradorMensajes.addError(
						mensajes,
						ConstantesSeccionesModelo.SECCION_INTERESADOS,
						Contribuyente.Campos.FECHA_DEVENGO.nombre,
						GeneradorMensajes.CODIGO_ERRONEO,
						identificador,
						"no puede ser inferior a la fecha de fallecimiento del causante");
			}			
		}

		// Reducción del patrimonio preexistente
		isPatrimonioPreexistenteValido(
				interesado.getContribuyente(), ConstantesSeccionesModelo.SECCION_INTERESADOS, identificador);
		
		// Tramo
		isTramoValido(
				interesado.getContribuyente(), ConstantesSeccionesModelo.SECCION_INTERESADOS,identificador);
		
		// Grado de Minusvalía
		isMinusvaliaValida(
				interesado.getContribuyente(), ConstantesSeccionesModelo.SECCION_INTERESADOS,identificador);
		
		// Título Sucesorio
		validaCampoEnLista(
				ConstantesSeccionesModelo.SECCION_INTERESADOS, 
				Contribuyente.Campos.TITULO_SUCESORIO.nombre,
				interesado.getContribuyente().getTituloSucesorio(),
				Items660.ITEM_TITULOS_SUCESORIOS,
				identificador);
		
		// Convivencia con el causante
		// La convivencia con el causante debe ser compatible con el parentesco y la edad del interesado
		if (interesado.getContribuyente().getConvivenciaCausante()) {
			// The cohabitation flag is only validated when set; whether it fits the interesado's
			// parentesco and age is decided by CalculosModelo660, which receives the whole
			// interesado.
			if(!getCalculosModelo660().isConvivenciaCausanteCompatible(interesado)){
				GeneradorMensajes.addError(
						mensajes,
						ConstantesSeccionesModelo.SECCION_INTERESADOS,
						Contribuyente.Campos.CONVIVENCIA_CAUSANTE.nombre,
						GeneradorMensajes.CODIGO_ERRONEO,
						identificador,
						"incompatible con parentesco o edad del interesado");
			}
		}
		
		return (!GeneradorMensajes.contieneErrores(mensajes));		
	}
	/**
	 * Checks the set of bienes as a whole (at least one bien, ajuar presence and uniqueness) and
	 * then each bien and whether it has repartos. The fechaDevengo parameter carries the
	 * causante's death date from isDeclaracionValida.
	 */
	private boolean validaBienes(List<Bien> bienes, List<Interesado> interesados, String fechaDevengo) throws ModeloComunException{
		
		// al menos debe existir un bien en la declaracion
		if (bienes!=null && bienes.size()>0){
			// Si no existe ningún bien de tipo ajuar y existen bienes de algún grupo que requieren ajuar -> error
			if (getCalculosModelo660().getNumeroBienesSegunGrupo(bienes, Bien.GrupoBien.J.value())==0 && 
				getCalculosModelo660().existenBienesRequierenAjuar(bienes)){
				// Group J is the ajuar. When none is present but the calculator finds bienes that
				// need one, the error is tied to bien 1 because there is no ajuar entry to point
				// at.
				getLog().info("no existe ajuar pero hay bienes que lo requieren en la declaración");
				GeneradorMensajes.addError(
						mensajes,
						ConstantesSeccionesModelo.SECCION_BIENES,
						Bien.Campos.GRUPO_BIEN.nombre, 
						GeneradorMensajes.CODIGO_OBLIGATORIO,
						1,
						"introducir bien ajuar en la declaración");
			}
		} else{
			// An empty or null list is reported with identifier 0, since no bien exists to attach
			// the message to.
			getLog().info("debe existir al menos un bien en la declaracion");
			// error: al menos debe existir un bien en la declaracion
			GeneradorMensajes.addError(
					mensajes,
					ConstantesSeccionesModelo.SECCION_BIENES,
					Bien.Campos.GRUPO_BIEN.nombre, 
					GeneradorMensajes.CODIGO_OBLIGATORIO,
					0,
					" introducir al menos un bien en la declaración");
		}
		// en la declaracion se puede indicar un solo bien de tipo ajuar
		if (getCalculosModelo660().getNumeroBienesSegunGrupo(bienes, Bien.GrupoBien.J.value())>1){
			// Only one group J bien is allowed; the message points at the position from
			// getIdentificadorBienAjuar plus one.
			getLog().info("existe más de un ajuar en la declaración");
			GeneradorMensajes.addError(
					mensajes,
					ConstantesSeccionesModelo.SECCION_BIENES,
					Bien.Campos.GRUPO_BIEN.nombre, 
					GeneradorMensajes.CODIGO_ERRONEO,
					getCalculosModelo660().getIdentificadorBienAjuar(bienes)+1,
					"existe más de un ajuar en la declaración");
		}		
		// The null check sits in the loop condition, so a null list skips the loop after the
		// earlier errors were added. Each bien is validated with limpiarMensajes false and its
		// one-based position; a bien with no repartos gets an obligatorio error in the reparto
		// section carrying identifier 0 and the bien's position.
		for (int i=0; bienes!=null && i<bienes.size(); i++) {
						
			// Bien
			isBienValido(bienes.get(i),interesados, i+1, false, fechaDevengo);
			
			//  los bienes deben de estar  repartidos
			if (bienes.get(i).getRepartos()==null || bienes.get(i).getRepartos().size()<=0){
				getLog().info("debe indicar reparto del bien "+(i+1));
				GeneradorMensajes.addError(
						mensajes,
						ConstantesSeccionesModelo.SECCION_REPARTO,
						Bien.Campos.REPARTOS.nombre,
						GeneradorMensajes.CODIGO_OBLIGATORIO,
						0,
						i+1);				
			}
		}
		return (!GeneradorMensajes.contieneErrores(mensajes));
	}
	/**
	** Comprueba que todos los datos del bien son correctos
	*/
	@Override
	public boolean isBienValido(
			Bien bien, 
			List<Interesado> interesados,
			int identificador, 
			boolean limpiarMensajes,
			String fechaDevengo) throws ModeloComunException {

		// A null bien adds nothing; the result then only reflects earlier messages, and the list
		// is not cleared even when limpiarMensajes is true, because the reset sits inside this
		// branch.
		if (bien !=null) {	
			
			if (limpiarMensajes) {
				mensajes=new ArrayList<>();
			}
			
			// Campos obligatorios para todos los grupos de bienes
			if (StringUtils.isEmpty(bien.getGrupoBien())){
				// Without a group code neither group-specific nor common checks can be chosen, so
				// only this obligatorio error is added for the bien.
				getLog().info("error: "+Bien.Campos.GRUPO_BIEN.nombre+" nulo o vacío");
				GeneradorMensajes.addError(
						mensajes,
						ConstantesSeccionesModelo.SECCION_BIENES,
						Bien.Campos.GRUPO_BIEN.nombre, 
						GeneradorMensajes.CODIGO_OBLIGATORIO);
			} else {
				// Validar los campos particulares del grupo de bien
				try {
					// fromValue turns the code into a Bien.GrupoBien. The catch below reports a
					// ModeloComunException as an invalid group, and since it wraps every call in
					// this try, an exception thrown by any group or common validator is reported
					// the same way and the remaining checks are skipped. A group with no case here
					// goes straight to the common checks.
					switch (Bien.GrupoBien.fromValue(bien.getGrupoBien())) {					
						// Urban and rustic inmuebles, including the C2U and C2R variants, share
						// one validator, which picks the list and the data block by
						// isBienInmuebleUrbano.
						case A: case B: case C2U: case C2R:
							// Validar Bien Inmueble
							isBienInmuebleValido(bien, identificador);
							break;
						case C1:
							// Validar Bien Actividad Empresarial
							isBienActividadEmpresarialValido(bien, identificador);
							break;
						case D:
							// Validar Bien Deposito
							isBienDepositoValido(bien, identificador);
							break;
						// Debt, obligation, fund and share groups share one validator, which picks
						// the allowed tipo list itself.
						case E1: case E2: case F1: case F2:
							// Validar Bien Deudas/Obligaciones/Fondos de Inversión y acciones
							isBienDeudaObligacionesAccionesValido(bien, identificador);								
							break;
						case G:
							// Validar Bien Vehiculo/Embarcación/Aeronave
							isBienVehiculoEmbarcacionAeronaveValido(bien, identificador);
							break;
						case H:
							// Validar Otros Bienes 
							isOtrosBienesValido(bien, identificador);
							break;
						case J:							
							// Validar Ajuar Doméstico
							isBienAjuarDomesticoValido(bien, identificador);								
							break;
						case K:
							// Validar Deudas con derecho a deduccion
							isBienDeudaDeducibleValido(bien, identificador);
							break;
						case L:
							// Validar Gastos con derecho a deduccion
							isBienGastoDeducibleValido(bien, identificador);
							break;
						case M1: case M2:
							// Validar Adicion Bienes
							isBienAdicionBienesValido(bien, identificador);
							break;
						case N:
							// Validar Seguro de Vida
							isBienSeguroVidaValido(bien, interesados, fechaDevengo, identificador);
							break;
						case O:
							// Acumulacion de donaciones
							// Valor participación causante y Atribución herencia son obligatorios
							isBienAcumulacionDonacionesValido(bien, identificador);
							break;
					}
					// Validar para todo tipo de grupos de bienes
					isCargasDeduciblesValidas(bien.getCargas(), identificador);
											
					// Cargas, reduction, exemption and sobreimposición decenal run for every group
					// after the group-specific checks, each adding to mensajes; their boolean
					// results are not used here.
					isReduccionBienValida(bien, identificador);
					isExencionBienValida(bien, identificador);
					
					isSobreimposicionDecenalValida(bien.getSobreimposicionDecenal(), ConstantesSeccionesModelo.SECCION_BIENES, identificador, fechaDevengo);
				} catch (ModeloComunException mse) {
					// Control de enumerado Grupo de Bien				
					getLog().info("error: "+Bien.Campos.GRUPO_BIEN.nombre+" no válido");
					// The message carries the rejected group code, so the user sees what was
					// entered.
					GeneradorMensajes.addError(
							mensajes,
							ConstantesSeccionesModelo.SECCION_BIENES,
							Bien.Campos.GRUPO_BIEN.nombre, 
							GeneradorMensajes.CODIGO_ERRONEO,
							bien.getGrupoBien());
				}
			}
		}
		return (!GeneradorMensajes.contieneErrores(mensajes));
	}	
	/**
	**Comprueba si existe un bien del grupo C1 con los mismos atributos en la lista de bienes
	*/
	@Override
	public boolean isBienGrupoC1EnLista(List<Bien> bienes,Bien bien,JFrameModeloComun.Accion accion) throws ModeloComunException{
		// Null arguments are thrown as ModeloComunException instead of being reported in mensajes.
		if (bienes==null)throw new ModeloComunException("La lista de 'bienes' es nula");
		
		if(bien==null)throw new ModeloComunException("El 'bien' es nulo");
		
		if(accion==null)throw new ModeloComunException("La 'accion' es nula");
		
		// caso incial
		if(!bien.isBienActividadEmpresarialProfesional())return false;
		
		// Only C1 bienes reach here. On ANADIR_BIEN the first equal C1 bien in the list adds an
		// error and returns true, so reaching the final return with that action means none matched
		// and gives false. On MODIFICAR_BIEN matches are counted instead, so an edited bien
		// already in the list matches itself: a count of one returns true without an error. Any
		// other action returns false.
		if(	JFrameModeloComun.Accion.ANADIR_BIEN==accion ||
			JFrameModeloComun.Accion.MODIFICAR_BIEN==accion ){
				
			int contador=0;
			for(Bien b:bienes){
				if(b.isBienActividadEmpresarialProfesional()){
					
					// Hay un bien grupo C1 en la declaración con los mismos atributos
					if(b.isBienActividadEmpresarialProfesionalIgual(bien)){
						
						if(JFrameModeloComun.Accion.ANADIR_BIEN==accion){
							// el bien a añadir ya existe en la declaración
							getLog().error("Ya existe un bien en la declaración con los mismos atributos (tipo, descripción, IAE)");
							GeneradorMensajes.addError(
									mensajes,
									ConstantesSeccionesModelo.SECCION_BIENES,
									Bien.Campos.GRUPO_BIEN.nombre, 
									GeneradorMensajes.CODIGO_ERRONEO_VALIDACION,
									"ya existe un bien en la declaración con los mismos atributos");
							return true;							
						}else{
							// existe más de un bien con las mismas caracteristicas
							contador++;
						}
					}
				}
			}
			// With the edited bien and one other equal C1 bien in the list the count is 2, so the
			// error is added and the return below gives false because the count is not 1.
			if(JFrameModeloComun.Accion.MODIFICAR_BIEN==accion && contador>1){
				// el bien a modificar, existe más de un bien con las mismas caracteristicas
				getLog().error("Ya existe un bien en la declaración con los mismos atributos (tipo, descripción, IAE)");
				GeneradorMensajes.addError(
						mensajes,
						ConstantesSeccionesModelo.SECCION_BIENES,
						Bien.Campos.GRUPO_BIEN.nombre, 
						GeneradorMensajes.CODIGO_ERRONEO_VALIDACION,
						"ya existe un bien con los mismos atributos en la declaración");		
			}
						
			// valor de retorno
			return (JFrameModeloComun.Accion.ANADIR_BIEN==accion)?contador!=0:contador==1;
			
		}
		return false;		
	}
	
	/**
	 * comprueba si el bien es compatible con reducción
	 * @param bien
	 * @param identificador
	 * @throws ModeloComunException
	 */
	private void isReduccionBienValida(Bien bien, int identificador) throws ModeloComunException{
		// Comprobar si se aplica alguna reducción
		if(bien!=null 
		&& (StringUtils.isNotEmpty(bien.getReduccion().getConceptoReduccion()) ||
				bien.getReduccion().getBaseReduccion()!=null) ){
			// comprueba si el bien es compatible con una reducción
			if(getCalculosModelo660().isCompatibleReduccionBienes(bien, bien.getReduccion().getConceptoReduccion())){
				// es un bien compatible con reducción, validar sus datos de reducción
				isReduccionValida(
						bien.getReduccion(),
						calculosModelo660.getPorcentajeReduccionSegunConcepto(bien.getReduccion()),
						ConstantesSeccionesModelo.SECCION_BIENES,
						identificador,
						bien.getBaseMaximaReduccion());
			} else {
				// Reached when the bien carries a reduction concept or base but the calculator
				// rejects the concept for this bien. Compatible bienes instead go to
				// isReduccionValida with the percentage the calculator derives from the concept
				// and the bien's maximum reduction base.
				getLog().info("error: concepto reducción, "+bien.getReduccion().getConceptoReduccion()+", incompatible con el grupo de bien: "+bien.getGrupoBien());
				GeneradorMensajes.addError(
						mensajes,
						ConstantesSeccionesModelo.SECCION_BIENES,
						Reduccion.Campos.CONCEPTO_REDUCCION.nombre,
						GeneradorMensajes.CODIGO_NO_PERMITIDO,
						identificador,
						"no es posible aplicar esta modalidad de reducción");		
			}
		}
	}
	/**
	 * Checks an exemption only when a tipo or a base is given; CalculosModelo660 decides whether
	 * the tipo fits the bien, and a compatible one is validated against the bien's maximum
	 * exemption base, otherwise a not-permitted error is added.
	 */
	private void isExencionBienValida(Bien bien, int identificador) throws ModeloComunException{
		if(bien!=null
		&& (StringUtils.isNotEmpty(bien.getExencion().getTipoExencion()) ||
				bien.getExencion().getBaseExencion()!=null) ){
			if(getCalculosModelo660().isCompatibleTipoExencion(bien)){
				// valida exención
				isExencionValida(
						bien.getExencion(), 
						ConstantesSeccionesModelo.SECCION_BIENES, 
						identificador, 
						bien.getBaseMaximaExencion());
			} else{
				getLog().info("error: tipo exención, "+bien.getExencion().getTipoExencion()+", incompatible con el grupo de bien: "+bien.getGrupoBien());
				GeneradorMensajes.addError(
						mensajes,
						ConstantesSeccionesModelo.SECCION_BIENES,
						Exencion.Campos.TIPO_EXENCION.nombre,
						GeneradorMensajes.CODIGO_NO_PERMITIDO,
						identificador,
						"no es posible aplicar este tipo de exención");		
			}						
		}
	}
	/**
	 * Validates a C1 bien: tipo and epígrafe IAE must be codes from their Items660 lists, valor
	 * total and the causante's share are passed with the final flag true as in the checks this
	 * file calls obligatorio, and the share may not exceed the total. isBienValido discards the
	 * return value; only the messages matter.
	 */
	private boolean isBienActividadEmpresarialValido(Bien bien,int identificador) throws ModeloComunException {
		
		// Validar Tipo de Bien
		validaCampoEnLista(
				ConstantesSeccionesModelo.SECCION_BIENES, 
				Bien.Campos.TIPO_BIEN.nombre,
				bien.getTipoBien(),
				Items660.ITEM_GC_ACTIVIDADES_EMPRESARIALES,
				identificador);
		
		// Valida campo Epígrafe IAE 
		validaCampoEnLista(
				ConstantesSeccionesModelo.SECCION_BIENES, 
				ActividadEmpresarialProfesional.Campos.EPIGRAFE_IAE.nombre,
				bien.getActividadEmpresarialProfesional().getEpigrafeIAE(),
				Items660.ITEM_EPIGRAFES_REGIMEN_GENERAL,
				identificador);
		
		// Valor total obligatorio
		validarCasilla(
				Bien.Campos.VALOR_TOTAL.nombre,
				bien.getValorTotal(), 
				false, 
				ConstantesSeccionesModelo.SECCION_BIENES, 
				identificador,
				true);
		// Valor de la participacion obligatorio
		validarCasilla(
				Bien.Campos.VALOR_PARTICIPACION_CAUSANTE.nombre,
				bien.getValorParticipacionCausante(), 
				false, 
				ConstantesSeccionesModelo.SECCION_BIENES, 
				identificador,
				true);
		// comprueba que el valor de la participacion no es superior al valor total		
		validarValorTotalValorParticipacion(
				bien.getValorTotal(),
				bien.getValorParticipacionCausante(),
				ConstantesSeccionesModelo.SECCION_BIENES,
				Bien.Campos.VALOR_PARTICIPACION_CAUSANTE.nombre,
				identificador);
	        
		return (!GeneradorMensajes.contieneErrores(mensajes));
	}
	
	/**
	 * Validates A, B, C2U and C2R bienes. isBienInmuebleUrbano picks both the tipo list and
	 * whether the urban or rustic data block is checked, and the afecto flag is passed to the
	 * inmueble check. Referencia and valor catastral are passed with the final flag false, unlike
	 * valor total and the causante's share.
	 */
	private boolean isBienInmuebleValido(Bien bien, int identificador) throws ModeloComunException{
		// Tipo de bien, código enumerado, urbano y rústico
		validaCampoEnLista(
				ConstantesSeccionesModelo.SECCION_BIENES, 
				Bien.Campos.TIPO_BIEN.nombre,
				bien.getTipoBien(),
				// Lista de urbanos o rústicos según el bien
				(bien.isBienInmuebleUrbano())?Items660.ITEM_GA_INMUEBLES_URBANOS:Items660.ITEM_GB_INMUEBLES_RUSTICOS,
				identificador);
		// Derecho, sólo para GrupoBien= A y B.
		if(	Bien.GrupoBien.A.value().equals(bien.getGrupoBien()) || Bien.GrupoBien.B.value().equals(bien.getGrupoBien()) ){
			// Derecho is checked only for groups A and B, so C2U and C2R bienes are never asked
			// for it.
			validaCampoEnLista(
					ConstantesSeccionesModelo.SECCION_BIENES, 
					Bien.Campos.DERECHO.nombre,
					bien.getDerecho(),
					Items660.ITEM_DERECHO,
					identificador);
		}
		// Inmueble Urbano o Rústico
		isInmuebleValido(
				(bien.isBienInmuebleUrbano())?bien.getInmuebleUrbano():bien.getInmuebleRustico(),
				identificador,
				ConstantesSeccionesModelo.SECCION_BIENES,
				bien.isBienInmuebleAfecto());
		// Referencia Catastral
        isReferenciaCatastralValida(
        		ConstantesSeccionesModelo.SECCION_BIENES,
        		Bien.Campos.REFERENCIA_CATASTRAL.nombre,
        		bien.getReferenciaCatastral(), 
        		identificador,
        		false);
		// Valor Catastral
        validarCasilla(
        		Bien.Campos.VALOR_CATASTRAL.nombre,
        		bien.getValorCatastral(), 
        		false, 
        		ConstantesSeccionesModelo.SECCION_BIENES,
        		identificador,
        		false);
		// Valor Total 
        validarCasilla(
                Bien.Campos.VALOR_TOTAL.nombre,
                bien.getValorTotal(), 
                false, 
                ConstantesSeccionesModelo.SECCION_BIENES, 
                identificador,
                true);
		// Valor de la Participación del Causante
        validarCasilla(
                Bien.Campos.VALOR_PARTICIPACION_CAUSANTE.nombre,
                bien.getValorParticipacionCausante(), 
                false, 
                ConstantesSeccionesModelo.SECCION_BIENES, 
                identificador,
                true);			
        // comprueba que el valor de la participacion no es superior al total
		validarValorTotalValorParticipacion(
				bien.getValorTotal(), 
				bien.getValorParticipacionCausante(),
				ConstantesSeccionesModelo.SECCION_BIENES, 
				Bien.Campos.VALOR_PARTICIPACION_CAUSANTE.nombre,
				identificador);
	
		return (!GeneradorMensajes.contieneErrores(mensajes));
	}
	
	/**
	 * Validates a group D deposit: tipo and derecho from their lists, the free description, and
	 * the share against the total. The IBAN is checked only when one is given, so an empty IBAN
	 * passes; the code expects getDeposito and getIban to be non-null.
	 */
	private boolean isBienDepositoValido(Bien bien, int identificador) throws ModeloComunException{
		// Tipo de Bien, código enumerado
		validaCampoEnLista(
				ConstantesSeccionesModelo.SECCION_BIENES, 
				Bien.Campos.TIPO_BIEN.nombre,
				bien.getTipoBien(),
				Items660.ITEM_GD_CUENTAS,
				identificador);
		
		// Derecho
		validaCampoEnLista(
				ConstantesSeccionesModelo.SECCION_BIENES, 
				Bien.Campos.DERECHO.nombre,
				bien.getDerecho(),						 
				Items660.ITEM_DERECHO,
				identificador);

		// Descripción
		isCampoValido(
		        ConstantesSeccionesModelo.SECCION_BIENES,
			    Bien.Campos.DESCRIPCION_BIEN.nombre,
			    bien.getDescripcionBien(),
				Bien.Campos.DESCRIPCION_BIEN.formato,
				Bien.Campos.DESCRIPCION_BIEN.tamano,
				identificador,
				false);
		// Entidad
		if (StringUtils.isNotEmpty(bien.getDeposito().getIban().getCodigoIban())){
			// Código Iban
			PAValidacionUtils.isCodigoIbanValido(
					bien.getDeposito().getIban().getCodigoIban(),
					Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre,
					identificador,
					ConstantesSeccionesModelo.SECCION_BIENES,
					mensajes);
		}
		// Valor Total, obligatorio
        validarCasilla(
                Bien.Campos.VALOR_TOTAL.nombre,
                bien.getValorTotal(), 
                false, 
                ConstantesSeccionesModelo.SECCION_BIENES, 
                identificador,
                true);
		// Valor de la Participación Causante, obligatorio
        validarCasilla(
                Bien.Campos.VALOR_PARTICIPACION_CAUSANTE.nombre,
                bien.getValorParticipacionCausante(), 
                false, 
                ConstantesSeccionesModelo.SECCION_BIENES, 
                identificador,
                true);
		// comprueba que el valor de la participacion no es superior al total
		validarValorTotalValorParticipacion(
				bien.getValorTotal(), 
				bien.getValorParticipacionCausante(),
				ConstantesSeccionesModelo.SECCION_BIENES, 
				Bien.Campos.VALOR_PARTICIPACION_CAUSANTE.nombre,
				identificador);
	    
		return (!GeneradorMensajes.contieneErrores(mensajes));
	}
	/**
	 * The tipo list is chosen in order: shares use the GF list first; otherwise debt traded on
	 * markets uses GE1; anything else, including debt not traded on markets, uses GE2. The
	 * TID-ISIN-RE identification check also receives whether the bien is held by a depository
	 * entity.
	 */
	private boolean isBienDeudaObligacionesAccionesValido(Bien bien, int identificador) throws ModeloComunException{
		// Tipo de Bien, código enumerado
		validaCampoEnLista(
				ConstantesSeccionesModelo.SECCION_BIENES, 
				Bien.Campos.TIPO_BIEN.nombre,
				bien.getTipoBien(),
				// Acciones/Participaciones o 
				(bien.isBienAccionesParticipaciones())?Items660.ITEM_GF_ACCIONES:
					// negociadas en mercados o 
					(bien.isBienDeudaObligaciones()&&bien.isBienDeudaAccionesNegociadaEnMercados())?Items660.ITEM_GE1_DEUDAS:
						//resto
						Items660.ITEM_GE2_DEUDAS,
				identificador);		
		
		// Derecho
		validaCampoEnLista(
				ConstantesSeccionesModelo.SECCION_BIENES, 
				Bien.Campos.DERECHO.nombre,
				bien.getDerecho(),						 
				Items660.ITEM_DERECHO,
				identificador);
		
		// Descripción
		isCampoValido(
		        ConstantesSeccionesModelo.SECCION_BIENES,
                Bien.Campos.DESCRIPCION_BIEN.nombre,
                bien.getDescripcionBien(),
				Bien.Campos.DESCRIPCION_BIEN.formato,
				Bien.Campos.DESCRIPCION_BIEN.tamano,
				identificador,
				false);			
		// Identificación (TID-ISIN-RE)
		isTitulosDeudaObligacionesAccionesValido(bien.getDeudaAccionesParticipaciones(),bien.isBienEntidadDepositaria(), identificador, ConstantesSeccionesModelo.SECCION_BIENES);

		// Valor Total, obligatorio
		validarCasilla(
				Bien.Campos.VALOR_TOTAL.nombre,
				bien.getValorTotal(), 
				false, 
				ConstantesSeccionesModelo.SECCION_BIENES, 
				identificador,
				true);

		// Valor de la Participación del Causante, obligatorio
		validarCasilla(
				Bien.Campos.VALOR_PARTICIPACION_CAUSANTE.nombre,
				bien.getValorParticipacionCausante(), 
				false, 
				ConstantesSeccionesModelo.SECCION_BIENES, 
				identificador,
				true);
		//comprueba que el valor de la participacion no es superior al total
		validarValorTotalValorParticipacion(
				bien.getValorTotal(), 
				bien.getValorParticipacionCausante(),
				ConstantesSeccionesModelo.SECCION_BIENES, 
				Bien.Campos.VALOR_PARTICIPACION_CAUSANTE.nombre,
				identificador);
			
		return (!GeneradorMensajes.contieneErrores(mensajes));
	}
	/**
	 * Validates group G: tipo and derecho from their lists, the vehicle, boat or aircraft data
	 * through the inherited check, and the share against the total.
	 */
	private boolean isBienVehiculoEmbarcacionAeronaveValido(Bien bien, int identificador) throws ModeloComunException{
		
		// Tipo de Bien, código enumerado
		validaCampoEnLista(
				ConstantesSeccionesModelo.SECCION_BIENES, 
				Bien.Campos.TIPO_BIEN.nombre,
				bien.getTipoBien(),
				Items660.ITEM_GG_VEHICULOS,
				identificador);
		
		// Derecho
		validaCampoEnLista(
				ConstantesSeccionesModelo.SECCION_BIENES, 
				Bien.Campos.DERECHO.nombre,
				bien.getDerecho(),						 
				Items660.ITEM_DERECHO,
				identificador);
		// Vehículo/Embarcación/Aeronave
		isVehiculoEmbarcacionAeronaveValido(bien.getVehiculoEmbarcacionAeronave(), identificador, ConstantesSeccionesModelo.SECCION_BIENES);
		// Valor Total, obligatorio
		validarCasilla(
				Bien.Campos.VALOR_TOTAL.nombre,
				bien.getValorTotal(), 
				false, 
				ConstantesSeccionesModelo.SECCION_BIENES, 
				identificador,
				true);        
		// Valor de la Participación del Causante, obligatorio
		validarCasilla(
				Bien.Campos.VALOR_PARTICIPACION_CAUSANTE.nombre,
				bien.getValorParticipacionCausante(), 
				false, 
				ConstantesSeccionesModelo.SECCION_BIENES, 
				identificador,
				true);
		// comprueba que el valor de la participacion no es superior al total
		validarValorTotalValorParticipacion(
				bien.getValorTotal(), 
				bien.getValorParticipacionCausante(),
				ConstantesSeccionesModelo.SECCION_BIENES, 
				Bien.Campos.VALOR_PARTICIPACION_CAUSANTE.nombre,
				identificador);
		
		return (!GeneradorMensajes.contieneErrores(mensajes));
	}
	/**
	 * Group H follows the deposit pattern without the IBAN step: tipo and derecho from lists,
	 * description, required total and share, and the share not above the total.
	 */
	private boolean isOtrosBienesValido(Bien bien, int identificador) throws ModeloComunException{
		// Tipo de Bien
		validaCampoEnLista(
				ConstantesSeccionesModelo.SECCION_BIENES, 
				Bien.Campos.TIPO_BIEN.nombre,
				bien.getTipoBien(),						 
				Items660.ITEM_GH_OTROS_BIENES,
				identificador);			
		// Derecho
		validaCampoEnLista(
				ConstantesSeccionesModelo.SECCION_BIENES, 
				Bien.Campos.DERECHO.nombre,
				bien.getDerecho(),						 
				Items660.ITEM_DERECHO,
				identificador);
		// Descripción
		isCampoValido(
				ConstantesSeccionesModelo.SECCION_BIENES,
                Bien.Campos.DESCRIPCION_BIEN.nombre,
                bien.getDescripcionBien(),
				Bien.Campos.DESCRIPCION_BIEN.formato,
				Bien.Campos.DESCRIPCION_BIEN.tamano,
				identificador,
				false);			
		// Valor Total, obligatorio
		validarCasilla(
				Bien.Campos.VALOR_TOTAL.nombre,
				bien.getValorTotal(), 
				false, 
				ConstantesSeccionesModelo.SECCION_BIENES, 
				identificador,
				true);
		// Valor de la Participación del Causante, obligatorio
		validarCasilla(
				Bien.Campos.VALOR_PARTICIPACION_CAUSANTE.nombre,
				bien.getValorParticipacionCausante(), 
				false, 
				ConstantesSeccionesModelo.SECCION_BIENES, 
				identificador,
				true);
		// comprueba que el valor de la participacion no es superior al total
		validarValorTotalValorParticipacion(
				bien.getValorTotal(), 
				bien.getValorParticipacionCausante(),
				ConstantesSeccionesModelo.SECCION_BIENES, 
				Bien.Campos.VALOR_PARTICIPACION_CAUSANTE.nombre,
				identificador);
	
		return (!GeneradorMensajes.contieneErrores(mensajes));
	}
	
	/**
	 * At least one of base de cálculo, valor catastral or valor estimado must be set; a base alone
	 * with both values null passes this test. The error does not carry the bien's identificador,
	 * unlike the other bien messages. Both values are then checked with the final flag false, so
	 * each may stay empty.
	 */
	private boolean isBienAjuarDomesticoValido(Bien bien, int identificador){			
		// Bien de tipo J. Es obligatorio rellenar uno de los tres campos.
		// - Base de cálculo
		// - Valor catastral
		// - Valor estimado
		if (bien.getAjuarDomestico().getBaseCalculo()==null && bien.getValorCatastral()== null && bien.getAjuarDomestico().getValorEstimadoContribuyente()==null) {
			getLog().info("error: requiere al menos un dato sobre el ajuar");
			// error: requiere al menos un dato sobre el ajuar
			GeneradorMensajes.addError(
					mensajes,
					ConstantesSeccionesModelo.SECCION_BIENES,
					AjuarDomestico.Campos.VALOR_ESTIMADO_CONTRIBUYENTE.nombre,
					GeneradorMensajes.CODIGO_REQUIERE,
					"",
					"introducir datos en Base de cálculo, Valor catastral y/o Valor estimado");
		}
		// Valor catastral
		validarCasilla(
                Bien.Campos.VALOR_CATASTRAL.nombre,
				bien.getValorCatastral(), 
				false, 
				ConstantesSeccionesModelo.SECCION_BIENES, 
				identificador,
				false);
		// Valor estimado
		validarCasilla(
                AjuarDomestico.Campos.VALOR_ESTIMADO_CONTRIBUYENTE.nombre,
                bien.getAjuarDomestico().getValorEstimadoContribuyente(), 
                false, 
                ConstantesSeccionesModelo.SECCION_BIENES, 
                identificador,
                false);
	
		return (!GeneradorMensajes.contieneErrores(mensajes));
	}
	
	/**
	 * Group K needs no tipo code: only the description, a required total and share, and the share
	 * not above the total.
	 */
	private boolean isBienDeudaDeducibleValido(Bien bien, int identificador){
		// 1-Descripción
		isCampoValido(
				ConstantesSeccionesModelo.SECCION_BIENES,
                Bien.Campos.DESCRIPCION_BIEN.nombre,
                bien.getDescripcionBien(),
				Bien.Campos.DESCRIPCION_BIEN.formato,
				Bien.Campos.DESCRIPCION_BIEN.tamano,
				identificador,
				false);			
		
		// Valor Total, obligatorio
		validarCasilla(
				Bien.Campos.VALOR_TOTAL.nombre,
				bien.getValorTotal(), 
				false, 
				ConstantesSeccionesModelo.SECCION_BIENES, 
				identificador,
				true);
		// Valor de la Participación Causante, obligatorio
		validarCasilla(
				Bien.Campos.VALOR_PARTICIPACION_CAUSANTE.nombre,
				bien.getValorParticipacionCausante(), 
				false, 
				ConstantesSeccionesModelo.SECCION_BIENES, 
				identificador,
				true);
		// comprueba que el valor de la participacion no es superior al total
		validarValorTotalValorParticipacion(
				bien.getValorTotal(), 
				bien.getValorParticipacionCausante(),
				ConstantesSeccionesModelo.SECCION_BIENES, 
				Bien.Campos.VALOR_PARTICIPACION_CAUSANTE.nombre,
				identificador);
				
		return (!GeneradorMensajes.contieneErrores(mensajes));
	}
	/**
	 * Group L checks the tipo from the gastos list and the description, and requires importe
	 * gasto; it has no valor total or share to compare.
	 */
	private boolean isBienGastoDeducibleValido(Bien bien, int identificador) throws ModeloComunException{
		// 1-Tipo de Bien, enumerado
		validaCampoEnLista(
				ConstantesSeccionesModelo.SECCION_BIENES, 
				Bien.Campos.TIPO_BIEN.nombre,
				bien.getTipoBien(),						 
				Items660.ITEM_GL_GASTOS_DEDUCIBLES,
				identificador);
		
		// 2-Descripción
		isCampoValido(
				ConstantesSeccionesModelo.SECCION_BIENES,
                Bien.Campos.DESCRIPCION_BIEN.nombre,
                bien.getDescripcionBien(),
				Bien.Campos.DESCRIPCION_BIEN.formato,
				Bien.Campos.DESCRIPCION_BIEN.tamano,
				identificador,
				false);
		
		// 3-Importe, obligatorio
		validarCasilla(
				Bien.Campos.IMPORTE_GASTO.nombre,
				bien.getImporteGasto(), 
				false, 
				ConstantesSeccionesModelo.SECCION_BIENES,
				identificador,
				true);
		
		return (!GeneradorMensajes.contieneErrores(mensajes));
	}
	
	/**
	 * The attribution to an interesado is required only when the adición is individual, while the
	 * description is always required here (final flag true), unlike most other groups. Referencia
	 * catastral and the ITP/AJD amount are optional.
	 */
	private boolean isBienAdicionBienesValido(Bien bien, int identificador){			
		// Atribución al interesado, obligatoria si la adición de bienes es individual
		if(bien.getAdicionBienes().isAdicionBienesIndividual()){
			isCampoValido(
					ConstantesSeccionesModelo.SECCION_BIENES,
	                Bien.Campos.ATRIBUCION_INTERESADO.nombre,
	                bien.getAtribucionInteresado(),
	        		Bien.Campos.ATRIBUCION_INTERESADO.formato,
	        		Bien.Campos.ATRIBUCION_INTERESADO.tamano,
	        		identificador,
	        		true);
		}
		// Descripcion del bien, obligatoria
		isCampoValido(
                ConstantesSeccionesModelo.SECCION_BIENES,
                Bien.Campos.DESCRIPCION_BIEN.nombre,
                bien.getDescripcionBien(),
        		Bien.Campos.DESCRIPCION_BIEN.formato,
        		Bien.Campos.DESCRIPCION_BIEN.tamano,
        		identificador,
        		true);
	    	    	
		// Referencia catastral
		isReferenciaCatastralValida(
				ConstantesSeccionesModelo.SECCION_BIENES,
				Bien.Campos.REFERENCIA_CATASTRAL.nombre,
				bien.getReferenciaCatastral(), 
				identificador,
				false);
    	
    	// Importe ITP
		validarCasilla(
		        AdicionBienes.Campos.IMPORTE_ITP_AJD.nombre,
		        bien.getAdicionBienes().getImporteITPyAJD(), 
				false, 
				ConstantesSeccionesModelo.SECCION_BIENES, 
				identificador,
				false);			

		// Valor total, obligatorio
		validarCasilla(
				Bien.Campos.VALOR_TOTAL.nombre,
				bien.getValorTotal(), 
				false, 
				ConstantesSeccionesModelo.SECCION_BIENES, 
				identificador,
				true);
		// Valor participación del causante, obligatorio
		validarCasilla(
				Bien.Campos.VALOR_PARTICIPACION_CAUSANTE.nombre,
				bien.getValorParticipacionCausante(), 
				false, 
				ConstantesSeccionesModelo.SECCION_BIENES, 
				identificador,
				true);
		
		// comprueba que el valor de la participacion no es superior al total
		validarValorTotalValorParticipacion(
				bien.getValorTotal(), 
				bien.getValorParticipacionCausante(),
				ConstantesSeccionesModelo.SECCION_BIENES, 
				Bien.Campos.VALOR_PARTICIPACION_CAUSANTE.nombre,
				identificador);
		return (!GeneradorMensajes.contieneErrores(mensajes));
	}
	
	/**
	 * Validates group N: tipo, a required beneficiary that must be an interesado's NIF, the
	 * contratante for collective policies, the contract date, company, policy number, payment mode
	 * and duration, and the beneficiary's value against the total.
	 */
	private boolean isBienSeguroVidaValido(Bien bien, List<Interesado> interesados, String fechaDevengo, int identificador) throws ModeloComunException{
				
		// Tipo de Bien
		validaCampoEnLista(
				ConstantesSeccionesModelo.SECCION_BIENES, 
				Bien.Campos.TIPO_BIEN.nombre,
				bien.getTipoBien(),
				Items660.ITEM_GN_SEGUROS,
				identificador);
		
		// 1-Beneficiario, obligatorio. Nif de un interesado de la declaración 
	    if (isCampoValido(
	    		ConstantesSeccionesModelo.SECCION_BIENES,
				SeguroVida.Campos.BENEFICIARIO.nombre,
				bien.getSeguroVida().getBeneficiario(),
				SeguroVida.Campos.BENEFICIARIO.formato,
				SeguroVida.Campos.BENEFICIARIO.tamano,
				identificador,
				true)
			){
			     
			// Only reached when the beneficiary passed its format check, so an empty or malformed
			// value is reported once, by isCampoValido, and not again here. The match is an exact,
			// case-sensitive NIF comparison.
			if (!isInteresadoEnLista(bien.getSeguroVida().getBeneficiario(), interesados)){
				// The message repeats the rejected NIF so the user can tell which beneficiary to
				// replace.
				GeneradorMensajes.addError(
						mensajes,
						ConstantesSeccionesModelo.SECCION_BIENES,
						SeguroVida.Campos.BENEFICIARIO.nombre,
						GeneradorMensajes.CODIGO_ERRONEO,
						identificador,
						"el nif "+ bien.getSeguroVida().getBeneficiario() +" no se encuentra en los interesados. Introduzca nuevo beneficiario");				
			}
	    }
	    
		// Si el seguro es colectivo se valida el contratante
		if(bien.getSeguroVida().isTipoSeguroColectivo()){				
				// nombre 
				isCampoValido(
						ConstantesSeccionesModelo.SECCION_BIENES, 
						SeguroVida.Campos.CONTRATANTE.nombre,
						bien.getSeguroVida().getContratante(),
						SeguroVida.Campos.CONTRATANTE.formato,
						SeguroVida.Campos.CONTRATANTE.tamano,
						identificador,
						false);
		}
		// -------- 2-Fecha de contratación
		if (isFormatoFechaValido(ConstantesSeccionesModelo.SECCION_BIENES, bien.getSeguroVida().getFechaContratacion(),
				SeguroVida.Campos.FECHA_CONTRATACION.nombre, identificador, 0, true)) {
			
			// Same bounds as the previous declaration date: the minimum-date error takes
			// precedence, and the future-date error is only tried when the first does not apply.
			if (FechaUtils.isFechaInferiorAFechaMinima(FechaUtils.getFechaDesdeString(bien.getSeguroVida().getFechaContratacion()))) {
				//error: la fecha es inferior al 1/1/1800
				GeneradorMensajes.addError(
						mensajes,
						ConstantesSeccionesModelo.SECCION_BIENES,
						SeguroVida.Campos.FECHA_CONTRATACION.nombre,
						GeneradorMensajes.CODIGO_ERRONEO_VALIDACION,
						"(no puede ser inferior a 01/01/1800)");
			} else if (FechaUtils.isFechaFutura(FechaUtils.getFechaDesdeString(bien.getSeguroVida().getFechaContratacion()))) {
				getLog().info("error: la fecha de contratación del seguro es futura");
				//error: la fecha es futura
				GeneradorMensajes.addError(
						mensajes,
						ConstantesSeccionesModelo.SECCION_BIENES,
						SeguroVida.Campos.FECHA_CONTRATACION.nombre,
						GeneradorMensajes.CODIGO_ERRONEO_VALIDACION,
						identificador,
						"(no puede ser posterior a la actual)");
			}			
		}
	    // la fecha de contratación no puede ser posterior a la fecha de devengo
	    if(!FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(bien.getSeguroVida().getFechaContratacion()),
				FechaUtils.getFechaDesdeString(fechaDevengo),false)) {
	    	// Added when the contract date is not accepted as coming before the devengo date,
	    	// which is the causante's death date in the full pass; this comparison runs whether or
	    	// not the format check above succeeded.
	    	getLog().info("error: la fecha de contratación no puede ser posterior a la fecha de devengo");
	    	GeneradorMensajes.addError(
					mensajes,
					ConstantesSeccionesModelo.SECCION_BIENES,
					SeguroVida.Campos.FECHA_CONTRATACION.nombre,
					GeneradorMensajes.CODIGO_ERRONEO_VALIDACION,
					identificador,
					"(no puede ser posterior a la fecha de devengo)");
	    }
	    
		// ---------- 3-Compañía, nombre libre
		isCampoValido(
				ConstantesSeccionesModelo.SECCION_BIENES, 
			    SeguroVida.Campos.ENTIDAD_ASEGURADORA.nombre,
			    bien.getSeguroVida().getEntidadAseguradora(),
			    SeguroVida.Campos.ENTIDAD_ASEGURADORA.formato,
			    SeguroVida.Campos.ENTIDAD_ASEGURADORA.tamano,
			    identificador,
			    false);
		
		// ---------- 4-Nº Póliza, nombre libre 
		isCampoValido(
				ConstantesSeccionesModelo.SECCION_BIENES, 
			    SeguroVida.Campos.NUMERO_POLIZA.nombre,
			    bien.getSeguroVida().getNumeroPoliza(),
			    SeguroVida.Campos.NUMERO_POLIZA.formato,
                SeguroVida.Campos.NUMERO_POLIZA.tamano,
                identificador,
                false);
		
		// ---------- 5-Modalidad de pago de la prestación
		if (StringUtils.isNotEmpty(bien.getSeguroVida().getTipoPrestacion())){

			// Payment mode and duration are optional: the mode is checked against its list only
			// when given, and the duration only for a temporary annuity.
			validaCampoEnLista(
                    ConstantesSeccionesModelo.SECCION_BIENES,
	                SeguroVida.Campos.TIPO_PRESTACION.nombre,
	                bien.getSeguroVida().getTipoPrestacion(),
	                Items660.ITEM_TIPO_PRESTACION,
	                identificador);

            // 6-duracion
            if (bien.getSeguroVida().isTipoPrestacionRentaTemporal()) {
                isCampoValido(
                        ConstantesSeccionesModelo.SECCION_BIENES,
                        SeguroVida.Campos.DURACION.nombre,
                        bien.getSeguroVida().getDuracion(),
                        SeguroVida.Campos.DURACION.formato,
                        SeguroVida.Campos.DURACION.tamano,
                        identificador,
                        false);
            }
        }
		
		/*** 7-Valor Total */
		validarCasilla(
	            Bien.Campos.VALOR_TOTAL.nombre, 
	            bien.getValorTotal(), 
				false, 
				ConstantesSeccionesModelo.SECCION_BIENES, 
				identificador,
				true);
        
        // 8-Valor Beneficiario
		validarCasilla(
		        SeguroVida.Campos.VALOR_BENEFICIARIO.nombre, 
		        bien.getSeguroVida().getValorBeneficiario(), 
				false, 
				ConstantesSeccionesModelo.SECCION_BIENES, 
				identificador,
				true);
        
        //comprueba que el valor del beneficiario no es superior al total
        validarValorTotalValorParticipacion(
        		bien.getValorTotal(), 
        		bien.getSeguroVida().getValorBeneficiario(),
				ConstantesSeccionesModelo.SECCION_BIENES, 
                SeguroVida.Campos.VALOR_BENEFICIARIO.nombre,
				identificador);
        		
		return (!GeneradorMensajes.contieneErrores(mensajes));
	}

	/**
	 * Same matching as the two-argument existeInteresado: false for an empty NIF or an empty list,
	 * otherwise true on the first interesado whose NIF equals it exactly.
	 */
	private boolean isInteresadoEnLista(String nif, List<Interesado> interesados) {
		if(StringUtils.isEmpty(nif)||interesados==null||interesados.size()<=0){
			return false;
		} else {
			for (Interesado i : interesados){
				if(nif.equals(i.getContribuyente().getPersona().getDatosPersonales().getNif())) {
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * Group O checks tipo from its list, requires the attribution, leaves the description optional
	 * and requires the causante's share; no total is asked for.
	 */
	private boolean isBienAcumulacionDonacionesValido(Bien bien, int identificador) throws ModeloComunException{
		/**
		El valor del campo Atribución a herederos es obligatorio.
		Cuando sea un bien inmueble se validan la Referencia catastral y los Datos de escritura de donación
		**/
		validaCampoEnLista(
				ConstantesSeccionesModelo.SECCION_BIENES, 
				Bien.Campos.TIPO_BIEN.nombre,
				bien.getTipoBien(),
				Items660.ITEM_GO_ACUMULACION_DONACIONES,
				identificador);
			
		// Atribucion a herederos, obligatoria
		isCampoValido(
				ConstantesSeccionesModelo.SECCION_BIENES,
                Bien.Campos.ATRIBUCION_INTERESADO.nombre,
				bien.getAtribucionInteresado(),
				Bien.Campos.ATRIBUCION_INTERESADO.formato,
				Bien.Campos.ATRIBUCION_INTERESADO.tamano,
				identificador,
				true);
	    	    
	    // Descripcion del bien
		isCampoValido(
		        ConstantesSeccionesModelo.SECCION_BIENES,
                Bien.Campos.DESCRIPCION_BIEN .nombre,
                bien.getDescripcionBien(),
				Bien.Campos.DESCRIPCION_BIEN.formato,
				Bien.Campos.DESCRIPCION_BIEN.tamano,
				identificador,
				false);
		// Valor de la participación causante
		validarCasilla(
				Bien.Campos.VALOR_PARTICIPACION_CAUSANTE.nombre,
				bien.getValorParticipacionCausante(), 
				false, 
				ConstantesSeccionesModelo.SECCION_BIENES, 
				identificador,
				true);
		
		// Tipo BI is the only one that gets referencia catastral and deed data checks; for any
		// other tipo a filled referencia catastral is itself an error, and an empty one passes.
		if("BI".equals(bien.getTipoBien())){
			// Referencia catastral
			isReferenciaCatastralValida(
					ConstantesSeccionesModelo.SECCION_BIENES,
					Bien.Campos.REFERENCIA_CATASTRAL.nombre,
					bien.getReferenciaCatastral(),
					identificador, 
					false);
			
			// Datos de la escritura
			validaDatosEscrituraAcumulacionDonaciones(
					bien.getAcumulacionDonaciones().getDatosEscritura(),
					ConstantesSeccionesModelo.SECCION_BIENES,
					identificador);
		}else if (!StringUtils.isEmpty(bien.getReferenciaCatastral())){
			// La referencia catastral sólo se admite para bien inmueble
			GeneradorMensajes.addError(
					mensajes,
					ConstantesSeccionesModelo.SECCION_BIENES,
					Bien.Campos.REFERENCIA_CATASTRAL.nombre,
					GeneradorMensajes.CODIGO_NO_PERMITIDO,
					identificador,
					"para tipo bien mueble ");
		}
		return (!GeneradorMensajes.contieneErrores(mensajes));
	}

	
	/**
	 * Checks one bien's usufructos sucesivos data against its repartos. With the flag set, at
	 * least one usufruct reparto is required, then either a date or a duración, then the date must
	 * not be in the future and the duración must fit its format. With the flag unset, entering a
	 * date or duración is reported as the flag being obligatorio.
	 */
	@Override
	public boolean isUsufructosSucesivosValidos(Bien bien, int identificador, boolean limpiarMensajes){
		
		// Reset only for a standalone check; validaRepartos passes false.
		if (limpiarMensajes) {
			mensajes=new ArrayList<>();
		}
		
		if(bien.getUsufructosSucesivos()){
			// la opción si 'Hay usufructos sucesivos' debe existir al menos un reparto de concepto adquisición usufructo
			if(!bien.existeRepartoUsufructo()){
				GeneradorMensajes.addError(
		                mensajes,
		                ConstantesSeccionesModelo.SECCION_REPARTO,
		                Bien.Campos.USUFRUCTOS_SUCESIVOS.nombre,
		                GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE,
		                identificador,
		                "repartos sin concepto usufructo");
			}else if(!PAValidacionUtils.existeFecha(bien.getFechaUsufructosSucesivos()) 
					&&	StringUtils.isEmpty(bien.getDuracionUsufructosSucesivos())){
				// Fecha del usufructuario mas joven (vitalicio) o duración (temporal)
				GeneradorMensajes.addError(
		                mensajes,
		                ConstantesSeccionesModelo.SECCION_REPARTO,
		                Bien.Campos.FECHA_USUFRUCTOS_SUCESIVOS.nombre,
		                GeneradorMensajes.CODIGO_OBLIGATORIO,
		                identificador,
		                "(usufructuario mas joven, us. vitalicio) o [duración] obligatorio (us. temporal)");
			}else{
				// The date may be absent when only a duración was given, so it is checked only
				// when non-empty; the duración is validated in both cases with the final flag
				// false.
				if(StringUtils.isNotEmpty(bien.getFechaUsufructosSucesivos())){
					if(isFormatoFechaValido(ConstantesSeccionesModelo.SECCION_REPARTO,
							bien.getFechaUsufructosSucesivos(),
							Bien.Campos.FECHA_USUFRUCTOS_SUCESIVOS.nombre, identificador, 0, false)){
						if(FechaUtils.isFechaFutura(FechaUtils.getFechaDesdeString(bien.getFechaUsufructosSucesivos()))){
							getLog().info("error: la fecha de usufructos sucesivos es futura");
							//error: la fecha es futura
							GeneradorMensajes.addError(
									mensajes,
									ConstantesSeccionesModelo.SECCION_REPARTO,
									Bien.Campos.FECHA_USUFRUCTOS_SUCESIVOS.nombre,
									GeneradorMensajes.CODIGO_ERRONEO_VALIDACION,
									identificador,
									"(no puede ser posterior a la actual)");
						}
					}
				}
				// Duración de usufructo sucesivo
                isCampoValido(
                		ConstantesSeccionesModelo.SECCION_REPARTO,
                		Bien.Campos.DURACION_USUFRUCTOS_SUCESIVOS.nombre,
                		bien.getDuracionUsufructosSucesivos(),
                		Bien.Campos.DURACION_USUFRUCTOS_SUCESIVOS.formato,
                		Bien.Campos.DURACION_USUFRUCTOS_SUCESIVOS.tamano,
                		identificador,
                		false);
			}
		}else if (PAValidacionUtils.existeFecha(bien.getFechaUsufructosSucesivos()) ||
				StringUtils.isNotEmpty(bien.getDuracionUsufructosSucesivos())){
			// Example: flag unset but a duración entered gives this error on the usufructos
			// sucesivos field, pointing the user at the mark rather than at the duración.
			GeneradorMensajes.addError(
	                mensajes,
	                ConstantesSeccionesModelo.SECCION_REPARTO,
	                Bien.Campos.USUFRUCTOS_SUCESIVOS.nombre,
	                GeneradorMensajes.CODIGO_OBLIGATORIO);
		}
		return (!GeneradorMensajes.contieneErrores(mensajes));
	}
	
	/**
	 * Each carga gets its one-based position plus the owning bien's identifier so messages can
	 * name both; a null or empty list adds nothing.
	 */
	private boolean isCargasDeduciblesValidas(List<Carga> cargas, int identificadorPadre) throws ModeloComunException {
		
		if(cargas!=null && cargas.size()>0) {
			for (int i=0; i<cargas.size(); i++) {
				isCargaDeducibleValida(cargas.get(i), i+1, identificadorPadre, false);
			}
		}
		return (!GeneradorMensajes.contieneErrores(mensajes));
	}
	/**
	 * Resets the list itself when asked and then always calls the inherited isCargaDeudaValida
	 * with false, so the list is cleared at most once per call.
	 */
	@Override
	public boolean isCargaDeducibleValida(Carga carga, int identificador, int identificadorPadre, boolean limpiarMensajes) throws ModeloComunException {
		if (limpiarMensajes) {
			mensajes=new ArrayList<>();
		}
		return isCargaDeudaValida(carga, ConstantesSeccionesModelo.SECCION_CARGA, identificador, identificadorPadre, false);
	}
	/**
	 * For each bien with repartos, every reparto is validated with its one-based position j+1
	 * inside bien i+1, and then the bien's usufructos sucesivos. Bienes without repartos are
	 * skipped, as validaBienes has already reported them.
	 */
	private boolean validaRepartos(List<Bien> bienes, List<Interesado> interesados) throws ModeloComunException {
		if (bienes!=null && bienes.size()>0){
			for (int i=0; i<bienes.size(); i++) {
				if(bienes.get(i).getRepartos()!=null && bienes.get(i).getRepartos().size()>0){
					for (int j=0; j<bienes.get(i).getRepartos().size(); j++) {
						isRepartoIndividualValido(bienes.get(i).getRepartos().get(j), interesados, j+1, i+1, false);
					}
					//comprobar usufructos sucesivos del bien
					isUsufructosSucesivosValidos(bienes.get(i), i+1, false);
				}
			}
		}
		return (!GeneradorMensajes.contieneErrores(mensajes));
	}
	/**
	 * Validates one reparto in two parallel halves, título and adjudicación, each with concept,
	 * usufruct class, duration, uso-habitación cómputo and assignment. The título half always
	 * requires a concept and an assignment; the adjudicación half is checked in full only when its
	 * concept is given. Every message carries both the reparto's and the bien's identifiers.
	 */
	@Override
	public boolean isRepartoIndividualValido(Reparto reparto, List<Interesado> interesados, int identificador, int identificadorPadre, boolean limpiarMensajes) throws ModeloComunException {
		// Reparto
		if (limpiarMensajes) {
			mensajes=new ArrayList<>();
		}
		
		// Nif del interesado registrado en la declaración
		if(!existeInteresado(interesados,reparto.getNifInteresado())){
			//error: el nif vacío o no registrado en la declaración
			getLog().info("error: interesado vacío o no está registrado en la declaración ");
			// Also reached for a blank NIF, since existeInteresado returns false for it.
			GeneradorMensajes.addError(
			        mensajes,
		            ConstantesSeccionesModelo.SECCION_REPARTO,
		            Reparto.Campos.NIF_INTERESADO.nombre,
		            GeneradorMensajes.CODIGO_ERRONEO,
		            identificador,
		            identificadorPadre,
		            "en blanco o no registrado en la declaración");
		}
		
		// -- Identificador adquisición Titulo
		validaCampoEnLista(
				ConstantesSeccionesModelo.SECCION_REPARTO, 
				Reparto.Campos.TITULO_SUCESORIO_TITULO.nombre,
				reparto.getTituloSucesorioTitulo(),
				Items660.ITEM_TITULOS_SUCESORIOS_REPARTO,
				identificador,
				identificadorPadre);			
		// Concepto - Titulo
		isCampoValido(
				ConstantesSeccionesModelo.SECCION_REPARTO,
				Reparto.Campos.CONCEPTO_ADQUISICION_TITULO.nombre,
				reparto.getConceptoAdquisicionTitulo(),
				Reparto.Campos.CONCEPTO_ADQUISICION_TITULO.formato,
				Reparto.Campos.CONCEPTO_ADQUISICION_TITULO.tamano,
				identificador,
				identificadorPadre,
				true);		
		// ** Derecho - Título.
		
		if("US".equals(reparto.getConceptoAdquisicionTitulo()) || "UH".equals((reparto.getConceptoAdquisicionTitulo()))){
			
			// -- Clase usufructo - Título
			validaCampoEnLista(
					ConstantesSeccionesModelo.SECCION_REPARTO,
					Reparto.Campos.CLASE_USUFRUCTO_TITULO.nombre,
					reparto.getClaseUsufructoTitulo(),
					Items660.ITEM_CLASES_USUFRUCTO,
					identificador,
					identificadorPadre);
			
		} 
		// Si el concepto es distinto de usufructo o derecho de uso y/o habitación, no puede haber
		// clase, duración ni cómputo del usufructo		
		else if (	StringUtils.isEmpty(reparto.getClaseUsufructoTitulo()) &&
					StringUtils.isEmpty(reparto.getDuracionTitulo()) &&
					StringUtils.isEmpty(reparto.getComputoTitulo()) &&
					StringUtils.isEmpty(reparto.getComputoDerechoUsoHabitacionTitulo())){
			// sin datos de usufructo: nada que validar
		} else {
			//error: existen datos solo compatibles con usufructo/derecho uso habitación
			getLog().info("error: existen datos sólo compatibles con usufructo/derecho uso habitación ");
			// Concepts US and UH require a usufruct class from the list; any other concept,
			// including an empty one, must leave class, duration and both cómputo fields empty,
			// and filling any of them leads here.
			GeneradorMensajes.addError(
			        mensajes,
		            ConstantesSeccionesModelo.SECCION_REPARTO,
		            Reparto.Campos.CONCEPTO_ADQUISICION_TITULO.nombre,
		            GeneradorMensajes.CODIGO_ERRONEO,
		            identificador,
		            identificadorPadre,
		            "clase, duración y cómputo compatibles sólo con concepto usufructo/derecho uso habitación");			
		}
		
		// Control V clase usufructo vitalicio 
		if("V".equals(reparto.getClaseUsufructoTitulo())){
			// duración solo temporal
			if(!StringUtils.isEmpty(reparto.getDuracionTitulo())){
				// Class V may not carry a duration, while T and VT require one. These checks look
				// only at the class, so they apply even when the concept branch above has already
				// reported the class.
				getLog().info("error: duración no compatible con usufructo vitalicio ");
				GeneradorMensajes.addError(
						mensajes,
						ConstantesSeccionesModelo.SECCION_REPARTO,
						Reparto.Campos.DURACION_TITULO.nombre,
						GeneradorMensajes.CODIGO_NO_PERMITIDO,
						identificador,
						identificadorPadre,
						"para clase de usufructo vitalicio");
			}
		}else if("T".equals(reparto.getClaseUsufructoTitulo()) || "VT".equals(reparto.getClaseUsufructoTitulo())){
			// la duración del usufructo temporal es obligatoria
	        isCampoValido(
					ConstantesSeccionesModelo.SECCION_REPARTO,
			        Reparto.Campos.DURACION_TITULO.nombre,
			        reparto.getDuracionTitulo(),
					Reparto.Campos.DURACION_TITULO.formato,
					Reparto.Campos.DURACION_TITULO.tamano,
					identificador,
					identificadorPadre,
					true);	
		}
		if("UH".equals(reparto.getConceptoAdquisicionTitulo())){
			// El cómputo del derecho de uso - habitación debe ser 75.
			try{
				// UH requires a cómputo of exactly 75, compared as an integer: "75" and "075"
				// pass, "80" fails here, and a null, empty or non-numeric value throws
				// NumberFormatException and is reported the same way in the catch.
				if(Integer.valueOf(reparto.getComputoDerechoUsoHabitacionTitulo())!=75){
					getLog().info("error: cómputo uso habitación título erróneo ");
					GeneradorMensajes.addError(
							mensajes,
							ConstantesSeccionesModelo.SECCION_REPARTO,
							Reparto.Campos.COMPUTO_DERECHO_USO_HABITACION_TITULO.nombre,
							GeneradorMensajes.CODIGO_ERRONEO,
							identificador,
							identificadorPadre,
							reparto.getComputoDerechoUsoHabitacionTitulo(),
							75);
				}
			}catch (NumberFormatException n){
				getLog().info("error: cómputo uso habitación título erróneo ");
				GeneradorMensajes.addError(
						mensajes,
						ConstantesSeccionesModelo.SECCION_REPARTO,
						Reparto.Campos.COMPUTO_DERECHO_USO_HABITACION_TITULO.nombre,
						GeneradorMensajes.CODIGO_ERRONEO,
						identificador,
						identificadorPadre,
						reparto.getComputoDerechoUsoHabitacionTitulo(),
						75);
			}
		}		
		
		// ** Asignación para el título
		if (!reparto.getPorcentajeTitulo() && !reparto.getFraccionTitulo()){
			//error: no se ha seleccionado un tipo de asignación
			getLog().info("error: no se ha seleccionado tipo de asignación al reparto");
			// Assignment rules, in order: no mark set is an obligatorio error, both marks set is
			// an error, an empty assignment is obligatorio, and only then is the value checked in
			// the marked form. A fraction must be one or two digits over one or two digits, each
			// starting with 1 to 9, such as "1/3" or "12/99"; "1/0" does not fit.
			GeneradorMensajes.addError(
			        mensajes,
		            ConstantesSeccionesModelo.SECCION_REPARTO,
		            Reparto.Campos.PORCENTAJE_TITULO.nombre,
		            GeneradorMensajes.CODIGO_OBLIGATORIO,
		            identificador,
		            identificadorPadre);
		// comprobar marcas de porcentaje y fracción incompatibles	                 
		}else if(reparto.getPorcentajeTitulo() && reparto.getFraccionTitulo()){
			//error: se han seleccionado los dos tipos de asignación
			getLog().info("error: se han seleccionado los dos tipos de asignación al reparto");
			GeneradorMensajes.addError(
			        mensajes,
		            ConstantesSeccionesModelo.SECCION_REPARTO,
		            Reparto.Campos.PORCENTAJE_TITULO.nombre,
		            GeneradorMensajes.CODIGO_ERRONEO,
		            identificador,
		            identificadorPadre,
		            "marcas de porcentaje y fracción simultáneas no permitido");
		// validar asignación	
		}else if (StringUtils.isEmpty(reparto.getAsignacionTitulo())) {
			//error: no se ha indicado "asignación" para el título
			getLog().info("error: asignación título obligatorio");
			GeneradorMensajes.addError(
					mensajes,
					ConstantesSeccionesModelo.SECCION_REPARTO,
			        Reparto.Campos.ASIGNACION_TITULO.nombre,
			        GeneradorMensajes.CODIGO_OBLIGATORIO,
					identificador,
			        identificadorPadre);				
		} else if(reparto.getPorcentajeTitulo()){
			// Porcentaje XXX,XXXX
			if(isCampoValido(
					ConstantesSeccionesModelo.SECCION_REPARTO,
					Reparto.Campos.ASIGNACION_TITULO.nombre,
					reparto.getAsignacionTitulo(),
					"^[0-9]{1,3}\\,[0-9]{1,4}$",
					"XXX,XXXX",
					Reparto.Campos.PORCENTAJE_TITULO.tamano,
					identificador,
					identificadorPadre,
					true)){
				// The regex has already required digits, a comma and one to four decimals, so the
				// comma is swapped for a point to build the BigDecimal. Examples: "0,0" equals
				// zero and fails; "100,0000" compares equal to 100 and passes; "100,0001" is above
				// 100 and fails; "50" without a comma already failed the format.
				if(StringUtils.isEmpty(reparto.getAsignacionTitulo()) ||
					new BigDecimal(reparto.getAsignacionTitulo().replace(",", ".")).compareTo(new BigDecimal(0))==0){
					getLog().info("error: no se ha seleccionado tipo de asignación al reparto");
					//error: se requiere un valor mayor que cero
					GeneradorMensajes.addError(
					        mensajes,
				            ConstantesSeccionesModelo.SECCION_REPARTO,
				            Reparto.Campos.ASIGNACION_TITULO.nombre,
				            GeneradorMensajes.CODIGO_ERRONEO,
				            identificador,
				            identificadorPadre,
				            "mayor que 0");
				} else if(new BigDecimal(reparto.getAsignacionTitulo().replace(",", ".")).compareTo(new BigDecimal(100))>0){
					getLog().info("error: reparto no puede ser mayor de 100");
					GeneradorMensajes.addError(
							mensajes,
							ConstantesSeccionesModelo.SECCION_REPARTO,
							Reparto.Campos.ASIGNACION_TITULO.nombre,
							GeneradorMensajes.CODIGO_ERRONEO,
							identificador,
							identificadorPadre,
							"no puede ser mayor que 100");		
				}
			}
			
		}else if(reparto.getFraccionTitulo()){
			// Fracción X/X
			isCampoValido(
					ConstantesSeccionesModelo.SECCION_REPARTO, 
					Reparto.Campos.ASIGNACION_TITULO.nombre,
					reparto.getAsignacionTitulo(),
					"([1-9]{1}[0-9]?/[1-9]{1}[0-9]?)$",
					"X/X",
					Reparto.Campos.ASIGNACION_TITULO.tamano,
					identificador,
					identificadorPadre,
					true);			
		}
				
		// Impuesto satisfecho extranjero
        validarCasilla(
                Reparto.Campos.IMPUESTO_SATISFECHO_EXTRANJERO_TITULO.nombre,
                reparto.getImpuestoSatisfechoExtranjeroTitulo(), 
                false, 
                ConstantesSeccionesModelo.SECCION_REPARTO, 
                identificador,
                identificadorPadre,
				false);
        

    	// ----- Identificador adquisición - Adjudicación.
		isCampoValido(
				ConstantesSeccionesModelo.SECCION_REPARTO,
                Reparto.Campos.CONCEPTO_ADQUISICION_ADJUDICACION.nombre,
                reparto.getConceptoAdquisicionAdjudicacion(),
                Reparto.Campos.CONCEPTO_ADQUISICION_ADJUDICACION.formato,
                Reparto.Campos.CONCEPTO_ADQUISICION_ADJUDICACION.tamano,
                identificador,
                identificadorPadre,
                false);
    	// The adjudicación concept is optional (final flag false), but when it is US or UH the
    	// usufruct class must come from the list, and any other concept must leave the
    	// adjudicación usufruct fields empty, as on the título side.
    	if ("US".equals(reparto.getConceptoAdquisicionAdjudicacion()) || "UH".equals(reparto.getConceptoAdquisicionAdjudicacion())) {
			
			// -- Clase usufructo - Adjudicación
			validaCampoEnLista(
					ConstantesSeccionesModelo.SECCION_REPARTO, 
					Reparto.Campos.CLASE_USUFRUCTO_ADJUDICACION.nombre,
					reparto.getClaseUsufructoAdjudicacion(),
					Items660.ITEM_CLASES_USUFRUCTO,
					identificador,
					identificadorPadre);
		}else if (	StringUtils.isEmpty(reparto.getClaseUsufructoAdjudicacion()) &&
					StringUtils.isEmpty(reparto.getDuracionAdjudicacion()) &&
					StringUtils.isEmpty(reparto.getComputoAdjudicacion()) &&
					StringUtils.isEmpty(reparto.getComputoDerechoUsoHabitacionAdjudicacion())) {
			// sin datos de usufructo: nada que validar
		} else {
			//error: existen datos sólo compatibles con usufructo/derecho uso habitación
			getLog().info("error: existen datos sólo compatibles con usufructo/derecho uso habitación - reparto adjudicación ");
			GeneradorMensajes.addError(
			        mensajes,
		            ConstantesSeccionesModelo.SECCION_REPARTO,
		            Reparto.Campos.CONCEPTO_ADQUISICION_ADJUDICACION.nombre,
		            GeneradorMensajes.CODIGO_ERRONEO,
		            identificador,
		            identificadorPadre,
		            "clase, duración y cómputo compatibles sólo con concepto usufructo/derecho uso habitación");			
		}		
        // Same class rules as the título side, applied to the adjudicación class and duration.
        if("V".equals(reparto.getClaseUsufructoAdjudicacion())){
			// duración solo temporal
			if(!StringUtils.isEmpty(reparto.getDuracionAdjudicacion())){
				getLog().info("error: duración no compatible con usufructo vitalicio ");
				GeneradorMensajes.addError(
						mensajes,
						ConstantesSeccionesModelo.SECCION_REPARTO,
						Reparto.Campos.DURACION_ADJUDICACION.nombre,
						GeneradorMensajes.CODIGO_NO_PERMITIDO,
						identificador,
						identificadorPadre,
						"para clase de usufructo vitalicio");
			}
		}else if("T".equals(reparto.getClaseUsufructoAdjudicacion()) || "VT".equals(reparto.getClaseUsufructoAdjudicacion())){
			// la duración del usufructo temporal es obligatoria
	        isCampoValido(
					ConstantesSeccionesModelo.SECCION_REPARTO,
			        Reparto.Campos.DURACION_ADJUDICACION.nombre,
			        reparto.getDuracionAdjudicacion(),
					Reparto.Campos.DURACION_ADJUDICACION.formato,
					Reparto.Campos.DURACION_ADJUDICACION.tamano,
					identificador,
					identificadorPadre,
					true);	
		}
		if("UH".equals(reparto.getConceptoAdquisicionAdjudicacion())){
			// El cómputo del derecho de uso - habitación debe ser 75.
			try{	
				// Same exact-75 rule as the título side, with null or non-numeric values caught as
				// NumberFormatException.
				if(Integer.valueOf(reparto.getComputoDerechoUsoHabitacionAdjudicacion())!=75){
					getLog().info("error: cómputo uso habitación título erróneo - rep. adj. ");
					GeneradorMensajes.addError(
							mensajes,
							ConstantesSeccionesModelo.SECCION_REPARTO,
							Reparto.Campos.COMPUTO_DERECHO_USO_HABITACION_ADJUDICACION.nombre,
							GeneradorMensajes.CODIGO_ERRONEO,
							identificador,
							identificadorPadre,
							reparto.getComputoDerechoUsoHabitacionAdjudicacion(),
							75);
				}
			}catch (NumberFormatException n){
				getLog().info("error: cómputo uso habitación título erróneo - rep adj ");
				GeneradorMensajes.addError(
						mensajes,
						ConstantesSeccionesModelo.SECCION_REPARTO,
						Reparto.Campos.COMPUTO_DERECHO_USO_HABITACION_ADJUDICACION.nombre,
						GeneradorMensajes.CODIGO_ERRONEO,
						identificador,
						identificadorPadre,
						reparto.getComputoDerechoUsoHabitacionAdjudicacion(),
						75);
			}		
		}
		
		// ** Asignación para la adjudicacion
		if(StringUtils.isEmpty(reparto.getConceptoAdquisicionAdjudicacion())){
			// Without an adjudicación concept no assignment is allowed, and nothing else about the
			// assignment is checked. With a concept the rules follow the título side, except that
			// having neither mark set is not reported by itself.
			if(StringUtils.isNotEmpty(reparto.getAsignacionAdjudicacion())){
				// hay asignación sin concepto
				getLog().info("error: no puede haber asignación sin concepto");
				GeneradorMensajes.addError(
						mensajes,
						ConstantesSeccionesModelo.SECCION_REPARTO,
						Reparto.Campos.ASIGNACION_ADJUDICACION.nombre,
						GeneradorMensajes.CODIGO_ERRONEO,
						identificador,
						identificadorPadre,
						"asignación sin concepto adquisición");	
			}			
		}else if (reparto.getPorcentajeAdjudicacion() && reparto.getFraccionAdjudicacion()){
			//error: se han seleccionado los dos tipos de asignación
			getLog().info("error: se han seleccionado los dos tipos de asignación al reparto");
			GeneradorMensajes.addError(
			        mensajes,
		            ConstantesSeccionesModelo.SECCION_REPARTO,
		            Reparto.Campos.PORCENTAJE_ADJUDICACION.nombre,
		            GeneradorMensajes.CODIGO_ERRONEO,
		            identificador,
		            identificadorPadre,
		            "marcas de porcentaje y fracción simultáneas no permitido");
		} else if(StringUtils.isEmpty(reparto.getAsignacionAdjudicacion())){
			//error: no se ha indicado "asignación" para la adjudicación
			getLog().info("error: asignación por adjudicación obligatorio");
			GeneradorMensajes.addError(
					mensajes,
					ConstantesSeccionesModelo.SECCION_REPARTO,
			        Reparto.Campos.ASIGNACION_ADJUDICACION.nombre,
			        GeneradorMensajes.CODIGO_OBLIGATORIO,
					identificador,
					identificadorPadre);						
		} else if(reparto.getPorcentajeAdjudicacion()){
			// Porcentaje XXX,XXXX
			if(isCampoValido(
					ConstantesSeccionesModelo.SECCION_REPARTO,
					Reparto.Campos.ASIGNACION_ADJUDICACION.nombre,
					reparto.getAsignacionAdjudicacion(),
					"^[0-9]{1,3}\\,[0-9]{1,4}$",
					"XXX,XXXX",
					Reparto.Campos.PORCENTAJE_ADJUDICACION.tamano,
					identificador,
					identificadorPadre,
					true)){				
				// Same range as the título percentage: above zero and at most 100 after turning
				// the comma into a point.
				if(StringUtils.isEmpty(reparto.getAsignacionAdjudicacion()) ||
					new BigDecimal(reparto.getAsignacionAdjudicacion().replace(",", ".")).compareTo(new BigDecimal(0))==0){						// error: el reparto es obligatorio o mayor de 0
					getLog().info("error: no se ha seleccionado tipo de asignación al reparto");
					GeneradorMensajes.addError(
					        mensajes,
				            ConstantesSeccionesModelo.SECCION_REPARTO,
				            Reparto.Campos.ASIGNACION_ADJUDICACION.nombre,
				            GeneradorMensajes.CODIGO_ERRONEO,
				            identificador,
				            identificadorPadre,
				            "mayor que 0");
				} else if(new BigDecimal(reparto.getAsignacionAdjudicacion().replace(",", ".")).compareTo(new BigDecimal(100))>0){
					getLog().info("error: reparto no puede ser mayor de 100");
					GeneradorMensajes.addError(
							mensajes,
							ConstantesSeccionesModelo.SECCION_REPARTO,
							Reparto.Campos.ASIGNACION_ADJUDICACION.nombre,
							GeneradorMensajes.CODIGO_ERRONEO,
							identificador,
							identificadorPadre,
							"menor que 100");		
				}
			}

		}else if(reparto.getFraccionAdjudicacion()){
			// Fracción X/X
			isCampoValido(
					ConstantesSeccionesModelo.SECCION_REPARTO, 
					Reparto.Campos.ASIGNACION_ADJUDICACION.nombre,
					reparto.getAsignacionAdjudicacion(),
					"([1-9]{1}[0-9]?/[1-9]{1}[0-9]?)$",
					"X/X",
					Reparto.Campos.ASIGNACION_ADJUDICACION.tamano,
					identificador,
					identificadorPadre,
					true);			
		}
		
	
		// Like every validator here, true only when the list holds no error at all, including
		// errors from earlier repartos and sections.
		return (!GeneradorMensajes.contieneErrores(mensajes));
			
	}
	/**
	 * Runs the presencial and telemática count once for the whole list, then validates each
	 * interesado's liquidation with its own devengo date and one-based position. A null or empty
	 * list adds nothing here, as validaInteresados has already reported it.
	 */
	private boolean validaDatosLiquidacion(List<Interesado> interesados) throws ModeloComunException {
		if (interesados!=null && interesados.size()>0) {
			
			// Advertencia si hay liquidaciones presenciales y telemáticas
			conteoPresencialYTelematica(interesados);
			
			for (int i=0; i<interesados.size(); i++) {
				isDatosLiquidacion660Validos(
						interesados.get(i).getDatosLiquidacion660(),
						interesados.get(i).getContribuyente().getFechaDevengo(),
						ConstantesSeccionesModelo.SECCION_LIQUIDACION, 
						i+1,						 
						false);
			}		
		}	
		return (!GeneradorMensajes.contieneErrores(mensajes));
	}
	/**
	 * Counts only interesados with a payment method. A method accepted by
	 * PASucesionesUtils.isFormaPagoCedidosPresencial counts as presencial, or as admitting both
	 * modes when the liquidation is fraccionado; any other method counts as telemática. Example:
	 * two presencial, one telemática and one fraccionado presencial give 2, 1 and 1, and the
	 * warning names all three counts.
	 */
	private void conteoPresencialYTelematica(List<Interesado> interesados){
		// cuenta las liquidaciones presenciales, telemáticas y de ambas modalidades
		int presencial=0, telematica=0, presencialYTelematica=0;
		for(Interesado interesado: interesados){
			// sólo liquidaciones con forma de pago
			if(!interesado.getDatosLiquidacion660().getFormaPago().isEmpty()){
				if(PASucesionesUtils.isFormaPagoCedidosPresencial(interesado.getDatosLiquidacion660().getFormaPago())){
					if(interesado.getDatosLiquidacion660().isFormaPagoFraccionado()){
						presencialYTelematica++;
					}else{
						presencial++;
					}
				}else{
					telematica++;
				}
			}
		}
		// Only a mix of plain presencial and telemática triggers the warning; fraccionado
		// presencial liquidations are counted on neither side, so one of them alongside
		// telemáticas alone gives no warning.
		if(presencial>0 && telematica>0){
			getLog().info("Advertencia: La declaración contiene "+presencial+" liquidaciones presenciales y "+telematica+" liquidaciones telemáticas.");
			if(presencialYTelematica>0){
				GeneradorMensajes.addAdvertencia(
						mensajes, 
						ConstantesSeccionesModelo.SECCION_LIQUIDACION, 
						DatosLiquidacion.Campos.FORMA_PAGO.nombre, 
						GeneradorMensajes.CODIGO_ADVERTENCIA, 
						0,
						"Advertencia: La declaración contiene "+presencial+" liquidación/es presencial/es y "
						+telematica+" liquidación/es telemática/s "+presencialYTelematica+" admite ambas modalidades.");
			}else{
				GeneradorMensajes.addAdvertencia(
						mensajes, 
						ConstantesSeccionesModelo.SECCION_LIQUIDACION, 
						DatosLiquidacion.Campos.FORMA_PAGO.nombre, 
						GeneradorMensajes.CODIGO_ADVERTENCIA, 
						0,
						"Advertencia: La declaración contiene "+presencial+" liquidación/es presencial/es y "
						+telematica+" liquidación/es telemática/s ");
			}
		}
	}

	/**
	 * Validates one interesado's liquidation in stages joined by &&: the late-payment interest
	 * period, then the extension data with the model chosen by getModeloLiquidacionComplementaria,
	 * then the liquidación parcial code. A failing stage stops the later ones, and the result
	 * fields are only checked when all three pass.
	 */
	@Override
	public boolean isDatosLiquidacion660Validos(
			DatosLiquidacion660 datosLiquidacion, 
			String fechaDevengo, 
			String seccion, 
			int identificador, 
			boolean limpiarMensajes) throws ModeloComunException {
		
		if(validaPeriodoInteresesDemora(datosLiquidacion, fechaDevengo, identificador, ConstantesSeccionesModelo.SECCION_LIQUIDACION) 
			&& isDatosLiquidacionValidosProrroga(datosLiquidacion, fechaDevengo, 6, getModeloLiquidacionComplementaria(datosLiquidacion),seccion, identificador, limpiarMensajes)
			 // Liquidación parcial
			&& validaCampoEnLista(			
					ConstantesSeccionesModelo.SECCION_LIQUIDACION,
					DatosLiquidacion660.Campos660.LIQUIDACION_PARCIAL.nombre,
					datosLiquidacion.getLiquidacionParcial(),
					Items660.ITEM_ESTADOS,
					identificador)){
			
			// Campos/tributacion del resultado
			isResultadoValido(
					datosLiquidacion, 
					Configuracion.MODELO_LIQUIDACION, 
					seccion, 
					identificador,
					limpiarMensajes);			
		}		
		return (!GeneradorMensajes.contieneErrores(mensajes));
	}

	/* Comprueba los documentos adjuntos de la declaración */
	public boolean isDocumentosValidos(Declaracion declaracion){
		
		// Only the manifestación de la herencia requirement is checked here; it adds an error when
		// none of its options is marked.
		validaDocumentosAdjuntos(declaracion);
		
		return (!GeneradorMensajes.contieneErrores(mensajes));
	}

	/**
	** Valida las casilla de las advertencias
	**/
	private boolean validaChecksDocumentosAdjuntos(Declaracion declaracion) {
        
        // Issues warnings, never errors, when a document mark is set but nothing in the
        // declaration needs that document. Most numbered blocks reset the counter, count the
        // bienes, interesados or pairs that do not need the document while the mark is set, and
        // warn when the count reaches the total, that is, when none needs it. With an empty bienes
        // list and the mark set they warn at once.
        int contadorRepeticionErrores=0;
        
        // 1 Justificacion saldo en cuentas
        contadorRepeticionErrores=0;
        if(declaracion.getBienes()!=null && declaracion.getBienes().size()<=0 && 
        		declaracion.getDocumentosAdjuntos().getJustificacionSaldosCuentas()){
        	// advertencia: el check está marcado pero no hay bienes
        	getLog().info("advertencia: se requiere seleccionar la opcion de 'Copia justificacion saldo en cuentas'");
			GeneradorMensajes.addAdvertencia(
					mensajes,
					ConstantesSeccionesModelo.SECCION_DOCUMENTOS_ADJUNTOS,
					DocumentosAdjuntos.Campos.JUSTIFICACION_SALDOS_CUENTAS.nombre,
					GeneradorMensajes.CODIGO_ADVERTENCIA,
					"se requerirá que aporte la documentación relativa");
			
        }else{
			for(Bien bien:declaracion.getBienes()){
				// Example: three bienes, none of group D, with the mark set: the counter reaches 3
				// on the third bien and one warning is added; if any bien is group D the counter
				// stops at 2 and no warning is given.
				if(!Bien.GrupoBien.D.value().equals(bien.getGrupoBien()) 
						&& declaracion.getDocumentosAdjuntos().getJustificacionSaldosCuentas()){
					contadorRepeticionErrores++;
					if(contadorRepeticionErrores==declaracion.getBienes().size()){
						// advertencia: el check está marcado pero no hay bienes del grupo D
						getLog().info("advertencia: se requiere seleccionar la opcion de 'Copia justificacion saldo en cuentas'");
						GeneradorMensajes.addAdvertencia(
								mensajes,
								ConstantesSeccionesModelo.SECCION_DOCUMENTOS_ADJUNTOS,
								DocumentosAdjuntos.Campos.JUSTIFICACION_SALDOS_CUENTAS.nombre,
								GeneradorMensajes.CODIGO_ADVERTENCIA,
								"se requerirá que aporte la documentación relativa");
					}
				}
			}
		}

        // 2 Justificacion cargas
        contadorRepeticionErrores=0;
        if(declaracion.getBienes()!=null && declaracion.getBienes().size()<=0 && 
        		declaracion.getDocumentosAdjuntos().getJustificacionGravamenesDeducibles()){
        	getLog().info("advertencia: se requiere seleccionar la opcion de 'Justificacion documental de las cargas'");
        	GeneradorMensajes.addAdvertencia(
					mensajes, 
					ConstantesSeccionesModelo.SECCION_DOCUMENTOS_ADJUNTOS, 
					DocumentosAdjuntos.Campos.JUSTIFICACION_GRAVAMENES_DEDUCIBLES.nombre, 
					GeneradorMensajes.CODIGO_ADVERTENCIA, 
					"se requerirá que aporte la documentación relativa"); 
        }else{
			for (Bien bien : declaracion.getBienes()) {
				// A bien counts only when it is not group K or L and has no cargas, so any such
				// bien or any carga keeps the warning away.
				if(!Bien.GrupoBien.K.value().equals(bien.getGrupoBien()) && !Bien.GrupoBien.L.value().equals(bien.getGrupoBien()) && !bien.hayCargas()
	        			&& declaracion.getDocumentosAdjuntos().getJustificacionGravamenesDeducibles()){
	        		
	        		contadorRepeticionErrores++;
					if(contadorRepeticionErrores==declaracion.getBienes().size()){
						// advertencia: el check de justificación de cargas está marcado pero no hay cargas
						getLog().info("advertencia: se requiere seleccionar la opcion de 'Justificacion documental de las cargas'");
						GeneradorMensajes.addAdvertencia(
								mensajes, 
								ConstantesSeccionesModelo.SECCION_DOCUMENTOS_ADJUNTOS, 
								DocumentosAdjuntos.Campos.JUSTIFICACION_GRAVAMENES_DEDUCIBLES.nombre, 
								GeneradorMensajes.CODIGO_ADVERTENCIA, 
								"se requerirá que aporte la documentación relativa"); 
					}
	        	}
			}
		}
        
        // 3 Justificación de las reducciones aplicadas
        // No es obligatoria para:
        // Seguro de vida
        // Grupo de parentesco apto para bonificación
        // Mayor de 75 años
        contadorRepeticionErrores=0;
        if(declaracion.getBienes()!=null && declaracion.getBienes().size()<=0 && 
        		declaracion.getDocumentosAdjuntos().getJustificacionReduccionesAplicadas()){
        	getLog().info("advertencia: se requiere seleccionar la opcion de 'Justificacion de las reducciones aplicadas'");
        	GeneradorMensajes.addAdvertencia(
					mensajes, 
					ConstantesSeccionesModelo.SECCION_DOCUMENTOS_ADJUNTOS, 
					DocumentosAdjuntos.Campos.JUSTIFICACION_REDUCCIONES_APLICADAS.nombre, 
					GeneradorMensajes.CODIGO_ADVERTENCIA, 
					"se requerirá que aporte la documentación relativa"); 
        }else if (declaracion.getInteresados()!=null && declaracion.getInteresados().size()>0){
			// The interesados loop is outer and the bienes loop inner, and one counter is shared
			// across both.
			for(Interesado interesado:declaracion.getInteresados()){
				for (Bien bien : declaracion.getBienes()) {				
					boolean reduccion = bien.hayReduccion()||bien.haySobreimposicionDecenal();				
					
		        	// A pair is counted when the mark is set, the bien has no reduction or
		        	// sobreimposición decenal, the bien is not a group N bien whose parentesco
		        	// check in CalculosModelo660 passes or whose reduction mark is set, the
		        	// interesado's group is not apt for a bonus and the interesado is under 75.
		        	if(declaracion.getDocumentosAdjuntos().getJustificacionReduccionesAplicadas()
		        			&& !reduccion
		        			&& (
		        					!Bien.GrupoBien.N.value().equals(bien.getGrupoBien()) || 
		        						// no aplica, el grupo parentesco no es compatible con una reducción
		        						// ni la reduccion aplicada al seguro de vida
		        						(!calculosModelo660.isParentescoCompatibleReduccionSeguroVida(
		        								interesado.getContribuyente().getGrupoParentesco()) && !bien.getSeguroVida().isMarcaReduccion())) 
		        				&& !interesado.getContribuyente().isGrupoParentescoAptoBonificacion() 
		        				&& interesado.getContribuyente().getEdad()<75 ){
		        		
		        		contadorRepeticionErrores++;
						
		        	}
					// With 2 interesados and 3 bienes the warning needs all 6 pairs counted, so it
					// can only fire on the last pair.
					if (contadorRepeticionErrores==declaracion.getInteresados().size()*declaracion.getBienes().size() ){
						// advertencia: el check está marcado pero no hay reducciones aplicables
						getLog().info("advertencia: se requiere seleccionar la opcion de 'Justificacion de las reducciones aplicadas'");
						GeneradorMensajes.addAdvertencia(
								mensajes, 
								ConstantesSeccionesModelo.SECCION_DOCUMENTOS_ADJUNTOS, 
								DocumentosAdjuntos.Campos.JUSTIFICACION_REDUCCIONES_APLICADAS.nombre, 
								GeneradorMensajes.CODIGO_ADVERTENCIA, 
								"se requerirá que aporte la documentación relativa"); 
					}
				}
			}			
		}
        
        // 4 Certificado minusvalia
        contadorRepeticionErrores=0;
        if(declaracion.getInteresados()!=null && declaracion.getInteresados().size()<=0 && 
        		declaracion.getDocumentosAdjuntos().getCertificadoMinusvalia()){
        	// advertencia: el check está marcado pero no hay interesados
			getLog().info("advertencia: se requiere seleccionar la opcion de 'Certificado que acredite la minusvalia invocada'");
			GeneradorMensajes.addAdvertencia(
					mensajes,
					ConstantesSeccionesModelo.SECCION_DOCUMENTOS_ADJUNTOS,
					DocumentosAdjuntos.Campos.CERTIFICADO_MINUSVALIA.nombre,
					GeneradorMensajes.CODIGO_ADVERTENCIA,
					"se requerirá que aporte la documentación relativa");
        }else{
			for(Interesado interesado:declaracion.getInteresados()){
				// Warns when the mark is set and no interesado is minusválido; with 2 interesados,
				// neither minusválido, the count reaches 2 on the second.
				if(!interesado.getContribuyente().isMinusvalido() 
						&& declaracion.getDocumentosAdjuntos().getCertificadoMinusvalia()){
					contadorRepeticionErrores++;
					if(contadorRepeticionErrores==declaracion.getInteresados().size()){

						// advertencia: el check está marcado pero no hay interesados con minusvalía
						getLog().info("advertencia: se requiere seleccionar la opcion de 'Certificado que acredite la minusvalia invocada'");
						GeneradorMensajes.addAdvertencia(
								mensajes,
								ConstantesSeccionesModelo.SECCION_DOCUMENTOS_ADJUNTOS,
								DocumentosAdjuntos.Campos.CERTIFICADO_MINUSVALIA.nombre,
								GeneradorMensajes.CODIGO_ADVERTENCIA,
								"se requerirá que aporte la documentación relativa");
					}
				}				
			}
		}
                
        // 5 Certificado Entidad Financiera Cuentas Causante
        if(declaracion.getDocumentosAdjuntos().getCertificadoEntidadFinancieraCuentasCausante()){
        	// This block and the bonos de caja block warn whenever their mark is set, without
        	// looking at bienes or interesados.
        	getLog().info("advertencia: se requiere seleccionar la opcion de 'Certificado expedido por la entidad financiera en relacion a las cuentas bancarias del causante'");
        	GeneradorMensajes.addAdvertencia(
					mensajes, 
					ConstantesSeccionesModelo.SECCION_DOCUMENTOS_ADJUNTOS, 
					DocumentosAdjuntos.Campos.CERTIFICADO_ENTIDAD_FINANCIERA_CUENTAS_CAUSANTE.nombre, 
					GeneradorMensajes.CODIGO_ADVERTENCIA, 
					"se requerirá que aporte la documentación relativa"); 
        }
        
        // 6 Justificacion Valor teorico
        contadorRepeticionErrores=0;
        if(declaracion.getBienes()!=null && declaracion.getBienes().size()<=0 && 
				declaracion.getDocumentosAdjuntos().getJustificacionValorTeoricoParticipaciones()){
			// advertencia: el check está marcado pero no existe F2                		
			if(declaracion.getDocumentosAdjuntos().getJustificacionValorTeoricoParticipaciones()){
				getLog().info("advertencia: se requiere seleccionar la opcion de 'Justificacion del valor teorico de participaciones'");
				GeneradorMensajes.addAdvertencia(
						mensajes,
						ConstantesSeccionesModelo.SECCION_DOCUMENTOS_ADJUNTOS,
						DocumentosAdjuntos.Campos.JUSTIFICACION_VALOR_TEORICO_PARTICIPACIONES.nombre,
						GeneradorMensajes.CODIGO_ADVERTENCIA,
						"se requerirá que aporte la documentación relativa");					
			}
		}else{
			for(Bien bien:declaracion.getBienes()){
				// Counts bienes that are not group F2 while the mark is set; the comparison sits
				// outside the if, but the count can only equal the list size once every bien has
				// been counted, which is on the last bien.
				if(declaracion.getDocumentosAdjuntos().getJustificacionValorTeoricoParticipaciones() 
						&& !Bien.GrupoBien.F2.value().equals(bien.getGrupoBien())){
					// el bien no es del grupo F2
					contadorRepeticionErrores++;
				}
				if(contadorRepeticionErrores==declaracion.getBienes().size()){
					getLog().info("advertencia: se requiere seleccionar la opcion de 'Justificacion del valor teorico de participaciones'");
					GeneradorMensajes.addAdvertencia(
							mensajes,
							ConstantesSeccionesModelo.SECCION_DOCUMENTOS_ADJUNTOS,
							DocumentosAdjuntos.Campos.JUSTIFICACION_VALOR_TEORICO_PARTICIPACIONES.nombre,
							GeneradorMensajes.CODIGO_ADVERTENCIA,
							"se requerirá que aporte la documentación relativa");					
				}
			}	
		}        
        
        // 7 Justificacion bonos caja
        if(declaracion.getDocumentosAdjuntos().getTituloAdquisicionBonosCajaBancos()){
        	getLog().info("advertencia: se requiere seleccionar la opcion de 'Justificacion Bonos de caja'");
        	GeneradorMensajes.addAdvertencia(
					mensajes, 
					ConstantesSeccionesModelo.SECCION_DOCUMENTOS_ADJUNTOS, 
					DocumentosAdjuntos.Campos.TITULO_ADQUISICION_BONOS_CAJA_BANCOS.nombre, 
					GeneradorMensajes.CODIGO_ADVERTENCIA, 
					"se requerirá que aporte la documentación relativa"); 
        }
        
        // 8 Justificacion copiar recibo del IBI
        contadorRepeticionErrores=0;
        if(! ( declaracion.getBienes()!=null 
        		&& declaracion.getBienes().size()<=0 
        		&& declaracion.getDocumentosAdjuntos().getCopiaReciboIBI()) ){
        	
			for (Bien bien : declaracion.getBienes()) {
				// Counts bienes that have no referencia catastral and are not inmuebles (A, B,
				// C2U, C2R, or O with tipo BI) while the IBI mark is set.
				if(StringUtils.isEmpty(bien.getReferenciaCatastral()) &&
		        		!Bien.GrupoBien.A.value().equals(bien.getGrupoBien()) &&
						!Bien.GrupoBien.B.value().equals(bien.getGrupoBien()) &&
						!Bien.GrupoBien.C2U.value().equals(bien.getGrupoBien()) &&
						!Bien.GrupoBien.C2R.value().equals(bien.getGrupoBien()) &&
		        		!(Bien.GrupoBien.O.value().equals(bien.getGrupoBien()) &&
			        		"BI".equals(bien.getTipoBien())) &&		            		
			            declaracion.getDocumentosAdjuntos().getCopiaReciboIBI()){
					// el bien no es inmueble ni tiene referencia catastral
					contadorRepeticionErrores++;	            		
				}
				if(contadorRepeticionErrores==declaracion.getBienes().size()){
					getLog().info("advertencia: se requiere seleccionar la opcion de 'Justificacion copiar recibo del IBI'");
					GeneradorMensajes.addAdvertencia(
							mensajes, 
							ConstantesSeccionesModelo.SECCION_DOCUMENTOS_ADJUNTOS, 
							DocumentosAdjuntos.Campos.COPIA_RECIBO_IBI.nombre, 
							GeneradorMensajes.CODIGO_ADVERTENCIA, 
							"se requerirá que aporte la documentación relativa"); 
				}
			}
        }
        
        // 9 Justificacion copiar recibo del IBI
        if(declaracion.getBienes()!=null && declaracion.getBienes().size()<=0 && 
				declaracion.getDocumentosAdjuntos().getCopiaReciboIBI()){			
			getLog().info("advertencia: se requiere seleccionar la opcion de 'Justificacion copiar recibo del IBI'");
			GeneradorMensajes.addAdvertencia(
					mensajes, 
					ConstantesSeccionesModelo.SECCION_DOCUMENTOS_ADJUNTOS, 
					DocumentosAdjuntos.Campos.COPIA_RECIBO_IBI.nombre, 
					GeneradorMensajes.CODIGO_ADVERTENCIA, 
					"se requerirá que aporte la documentación relativa");
		}else{
			for (Bien bien : declaracion.getBienes()) {
				// Counts inmuebles (A, B, C2U, C2R, or O with tipo BI) that do have a referencia
				// catastral while the IBI mark is set.
				if(StringUtils.isNotEmpty(bien.getReferenciaCatastral()) &&
		        		(Bien.GrupoBien.A.value().equals(bien.getGrupoBien()) ||
		        				Bien.GrupoBien.B.value().equals(bien.getGrupoBien()) ||
		        				Bien.GrupoBien.C2U.value().equals(bien.getGrupoBien()) ||
		        				Bien.GrupoBien.C2R.value().equals(bien.getGrupoBien()) ||
		        				(Bien.GrupoBien.O.value().equals(bien.getGrupoBien()) &&
			        				"BI".equals(bien.getTipoBien()))) &&		            		
			            declaracion.getDocumentosAdjuntos().getCopiaReciboIBI()){
					// bien inmueble con referencia catastral
					contadorRepeticionErrores++;
					if(contadorRepeticionErrores==declaracion.getBienes().size()){
						getLog().info("advertencia: se requiere seleccionar la opcion de 'Justificacion copiar recibo del IBI'");
						GeneradorMensajes.addAdvertencia(
								mensajes, 
								ConstantesSeccionesModelo.SECCION_DOCUMENTOS_ADJUNTOS, 
								DocumentosAdjuntos.Campos.COPIA_RECIBO_IBI.nombre, 
								GeneradorMensajes.CODIGO_ADVERTENCIA, 
								"se requerirá que aporte la documentación relativa");
					}					
				}
			}
		}
        
        // 10 Copia documentación vehículos: advertencia si no hay bienes grupo G
        contadorRepeticionErrores=0;
        boolean hayBienJustifiqueCheck=false;
        if(! ( declaracion.getBienes()!=null 
        		&& declaracion.getBienes().size()<=0 
        		&& declaracion.getDocumentosAdjuntos().getCopiaDocumentacionVehiculos()) ){
			for(Bien bien:declaracion.getBienes()){
				// Warns when the vehicle documentation mark is set and no bien is group G.
				if(!Bien.GrupoBien.G.value().equals(bien.getGrupoBien()) 
						&& declaracion.getDocumentosAdjuntos().getCopiaDocumentacionVehiculos()){

					contadorRepeticionErrores++;
					if(contadorRepeticionErrores==declaracion.getBienes().size()){

						getLog().info("advertencia: se requiere seleccionar la opcion de 'Copia documentacion del vehiculo'");
						GeneradorMensajes.addAdvertencia(
								mensajes, 
								ConstantesSeccionesModelo.SECCION_DOCUMENTOS_ADJUNTOS, 
								DocumentosAdjuntos.Campos.COPIA_DOCUMENTACION_VEHICULOS.nombre, 
								GeneradorMensajes.CODIGO_ADVERTENCIA, 
								"se requerirá que aporte la documentación relativa");
					}
				}
			}
		}
        
        // 11 Justificación pago impuestos en el extranjero
        contadorRepeticionErrores=0;
        if(declaracion.getBienes()!=null && declaracion.getBienes().size()<=0 && 
        		declaracion.getDocumentosAdjuntos().getJustificacionPagoImpuestosExtranjero()){
        	getLog().info("advertencia: se requiere seleccionar la opcion de 'Justificacion pago impuestos en el extranjero'");
        	GeneradorMensajes.addAdvertencia(
					mensajes, 
					ConstantesSeccionesModelo.SECCION_DOCUMENTOS_ADJUNTOS, 
					DocumentosAdjuntos.Campos.JUSTIFICACION_PAGO_IMPUESTOS_EXTRANJERO.nombre, 
					GeneradorMensajes.CODIGO_ADVERTENCIA, 
					"se requerirá que aporte la documentación relativa"); 
        }else{
			for(Bien bien:declaracion.getBienes()){
				if(bien.getRepartos()!=null && bien.getRepartos().size()>0){
					for (Reparto reparto : bien.getRepartos()) {
						// Counts repartos with no tax paid abroad while the mark is set, and warns
						// when the count equals the current bien's reparto count times the number
						// of bienes; two bienes with three repartos each need all six counted.
						if(reparto.getImpuestoSatisfechoExtranjeroTitulo()==null && 
								declaracion.getDocumentosAdjuntos().getJustificacionPagoImpuestosExtranjero()){
							// reparto sin impuesto satisfecho en el extranjero
							contadorRepeticionErrores++;
							if(contadorRepeticionErrores==bien.getRepartos().size()*declaracion.getBienes().size()){
								// advertencia: ningún reparto tiene Impuesto satisfecho extranjero
								getLog().info("advertencia: se requiere seleccionar la opcion de 'Justificacion pago impuestos en el extranjero'");
								GeneradorMensajes.addAdvertencia(
										mensajes, 
										ConstantesSeccionesModelo.SECCION_DOCUMENTOS_ADJUNTOS, 
										DocumentosAdjuntos.Campos.JUSTIFICACION_PAGO_IMPUESTOS_EXTRANJERO.nombre, 
										GeneradorMensajes.CODIGO_ADVERTENCIA, 
										"se requerirá que aporte la documentación relativa"); 
							}
						}
					}				
				}
			}
		}
        
        // 12 Justificación de inexistencia de ajuar
        contadorRepeticionErrores=0;
        if(declaracion.getBienes()!=null && declaracion.getBienes().size()<=0 && 
        		declaracion.getDocumentosAdjuntos().getJustificacionInexistenciaAjuar()){

        	getLog().info("advertencia: se requiere seleccionar la opcion de 'Justificacion de ajuar inferior al 3%'");
			GeneradorMensajes.addAdvertencia(
					mensajes, 
					ConstantesSeccionesModelo.SECCION_DOCUMENTOS_ADJUNTOS, 
					DocumentosAdjuntos.Campos.JUSTIFICACION_INEXISTENCIA_AJUAR.nombre, 
					GeneradorMensajes.CODIGO_ADVERTENCIA, 
					"se requerirá que aporte la documentación relativa"); 
        }else{
			for(Bien bien:declaracion.getBienes()){
				// Counts bienes without a contributor-estimated ajuar value while the mark is set;
				// getAjuarDomestico is read on every bien, not only on group J.
				if(declaracion.getDocumentosAdjuntos().getJustificacionInexistenciaAjuar() 
						&& bien.getAjuarDomestico().getValorEstimadoContribuyente()==null){
					// el bien no tiene valor estimado por el contribuyente
					contadorRepeticionErrores++;				
				}
				if(contadorRepeticionErrores==declaracion.getBienes().size()){
					getLog().info("advertencia: se requiere seleccionar la opcion de 'Justificacion de ajuar inferior al 3%'");
					GeneradorMensajes.addAdvertencia(
							mensajes, 
							ConstantesSeccionesModelo.SECCION_DOCUMENTOS_ADJUNTOS, 
							DocumentosAdjuntos.Campos.JUSTIFICACION_INEXISTENCIA_AJUAR.nombre, 
							GeneradorMensajes.CODIGO_ADVERTENCIA, 
							"se requerirá que aporte la documentación relativa"); 
				}
			}
		}
        
		return (!GeneradorMensajes.contieneErrores(mensajes));
	}


	/**
	** Comprueba que se ha seleccionado al menos una de las opciones de 'Manifestación de la herencia'
	**/
	private boolean validaDocumentosAdjuntos(Declaracion declaracion) {
		boolean controlError=false;
		// At least one of the five manifestación de la herencia marks (testament copy, heirs'
		// declaration, notoriety act, notarial or private document) must be set; otherwise one
		// obligatorio error is added.
		if(!declaracion.getDocumentosAdjuntos().getCopiaAutorizadaTestamento()
				&& !declaracion.getDocumentosAdjuntos().getTestimonioDeclaracionHerederos()
				&& !declaracion.getDocumentosAdjuntos().getActaNotoriedad()
				&& !declaracion.getDocumentosAdjuntos().getDocumentoNotarial()
				&& !declaracion.getDocumentosAdjuntos().getDocumentoPrivado()){
			getLog().info("error: se requiere seleccionar al menos una de las opciones de 'Manifestación de la herencia'");
			GeneradorMensajes.addError(
					mensajes,
					ConstantesSeccionesModelo.SECCION_DOCUMENTOS_ADJUNTOS,
					DocumentosAdjuntos.Campos.MANIFESTACION_HERENCIA.nombre,
					GeneradorMensajes.CODIGO_OBLIGATORIO,
					"una de las opciones");
		}
						
		return (!GeneradorMensajes.contieneErrores(mensajes));
	}
	
	private String getModeloLiquidacionComplementaria(DatosLiquidacion660 datosLiquidacion){
		// A complementary liquidation whose justificante starts with the seguros de vida model
		// prefix uses that model; every other case, complementary or not, uses MODELO_LIQUIDACION.
		// The justificante is only read when the liquidation is complementary.
		return (datosLiquidacion.getLiquidacionComplementaria())?(datosLiquidacion.getJustificanteComplementaria().startsWith(Configuracion.MODELO_LIQUIDACION_COMPLEMENTARIA_SEGUROS_VIDA)?Configuracion.MODELO_LIQUIDACION_COMPLEMENTARIA_SEGUROS_VIDA:Configuracion.MODELO_LIQUIDACION):Configuracion.MODELO_LIQUIDACION;				
	}

	/**
	** Comprueba si el NIF existe en la lista de interesados
	**/
	private boolean existeInteresado(List<Interesado> interesados, String nif) {
		// Any-match lookup: false for a null or empty list or an empty NIF, otherwise true on the
		// first interesado whose NIF equals it exactly; reparto NIFs use it, so an unknown or
		// blank NIF is an error there.
		if (interesados==null || interesados.size()<=0 || StringUtils.isEmpty(nif)) {
			return false;
		}
		
		for (Interesado i : interesados) {
			if (nif.equals(i.getContribuyente().getPersona().getDatosPersonales().getNif())) {
				return true;
			}
		}	
		return false;
	}

	/**
	** Comprueba si el NIF existe en otro interesado de la lista distinto del indicado
	**/
	private boolean existeInteresado(List<Interesado> listaInteresados, Interesado interesado, String nif) {
		// Looks for the NIF in entries other than the given one, comparing by reference, so an
		// interesado never matches itself. With a null interesado every entry counts, which suits
		// checking a new entry not yet in the list.
		if (listaInteresados==null || listaInteresados.size()<=0 || StringUtils.isEmpty(nif)) {
			return false;
		}
		
		for (Interesado i : listaInteresados) {
			
			if(interesado==null){
				if (nif.equals(i.getContribuyente().getPersona().getDatosPersonales().getNif())) {
					return true;
				}
			}else{
				if (i!=interesado && nif.equals(i.getContribuyente().getPersona().getDatosPersonales().getNif())) {
					return true;
				}
			}			
		}	
		return false;
	}
	/**
	 * Tells whether another bien of the given group is in the list, skipping the given bien by
	 * reference; with a null bien any bien of that group counts. Example: a list holding one group
	 * J bien gives false when that same bien is passed and true when null is passed with the J
	 * code. A null list or an empty group gives false.
	 */
	@Override
	public boolean isBienRepetido(
		    List<Bien> listaBienes, 
		    Bien bien, 
		    String grupoBien) {

		if (listaBienes==null) {
		   return false;
		}
		
		if (StringUtils.isEmpty(grupoBien)) {
		   return false;
		}
		
		for (Bien b : listaBienes) {

		    if(bien==null){
		    	if (grupoBien.equals(b.getGrupoBien())) {
		    		return true;
		    	}
		    }else{
			    if (b!=bien && grupoBien.equals(b.getGrupoBien())) {					
			        return true;
			    }
		    }
		}    
		return false;
	}	
	private CalculosModelo660 getCalculosModelo660() {
		return calculosModelo660;
	}	
	/**
	 * Creates the logger on first use and stores it in the static field, so all instances share
	 * it.
	 */
	private Logger getLog() {
		if (log==null) {
			log = LogManager.getLogger(Validador660Impl.class);
		}
		return log;
	}
}
