/*
 * Declares checks over the DTOs of a liquidation. Boolean methods test single parts such as a
 * Contribuyente's kinship, group, bracket and disability, an Inmueble, securities, vehicles,
 * charges, exemptions, reductions and the SobreimposicionDecenal. Whole-liquidation checks such as
 * isDatosLiquidacionValidos and isResultadoValido also return boolean. The validaDatos methods
 * over the whole DatosLiquidacion are void, so they report nothing through a return value. Nearly
 * every method also takes an int user identifier under one of several names. Only the methods
 * declaring ModeloComunException can fail with that checked error.
 */
package org.bravanor.ext.pa.sucesiones.comun.logica.managers;

import java.math.BigDecimal;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Carga;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Contribuyente;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.DatosLiquidacion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Exencion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Inmueble;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Reduccion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.SobreimposicionDecenal;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.TitulosDeudaAccionesParticipaciones;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.VehiculoEmbarcacionAeronave;
import org.bravanor.ext.pa.tributos.logica.dto.DatosDocumento;

public interface Validador {
	
	boolean isParentescoValido(Contribuyente c, String contribuyenteTributa, int usuarioNipano);

	/**
	 * This overload adds a field name, so the same kinship code can be checked against a chosen
	 * field.
	 */
	boolean isParentescoValido(Contribuyente c, String parentesco, String campo, int usuarioNipano);

	boolean isGrupoParentescoValido(Contribuyente c, String grupoParentesco, int usuarioNipano);

	/**
	 * This overload receives the kinship code alongside the group, so the group can be checked
	 * together with that code.
	 */
	boolean isGrupoParentescoValido(Contribuyente c, String grupoParentesco, String parentesco, int usuarioNipano);

	boolean isPatrimonioPreexistenteValido(Contribuyente cont, String codigo, int usuarioNipano);

	boolean isTramoValido(Contribuyente cont, String tramo, int usuarioNipano);

	boolean isMinusvaliaValida(Contribuyente cont, String contribuyenteMinusvalia, int usuarioNipano);

	/**
	 * Receives both the concept and the presentation type. The SinMarca variant drops the type,
	 * and the ConMarca variant passes a codigoTipoPpl instead.
	 */
	void validaDatosComplementaria(DatosLiquidacion datosLiquidacion, String codigoConceptoObjeto, String codigoTipoPresentacion, int usuarioNipano);

	void validaDatosComplementariaSinMarca(
			DatosLiquidacion datosLiquidacion, String codigoConcepto, int usuarioNipano);

	void validaDatosComplementariaConMarca(
			DatosLiquidacion datosLiquidacion, String codigoConcepto, String codigoTipoPpl, int usuarioNipano);

	/**
	 * Shares its parameter types with _validaDatosFueraPlazoyPlazoProrrogado, so the two differ
	 * only by name as declared here.
	 */
	void validaDatosFueraPlazoyPlazoProrrogado(
			DatosLiquidacion datosLiquidacion, String codigoConcepto, int usuarioNipano, String formaPago, int tipoPresentacion)
			throws ModeloComunException;

	void validaDatosDemora(DatosLiquidacion datosLiquidacion,
			String codigoConcepto, String formaPago, int tipoPresentacion)
			throws ModeloComunException;

	/**
	 * The accrual date is passed as a String together with the presentation, concept and payment
	 * codes it is checked against.
	 */
	boolean isFechaDevengoValida(String fechaDevengo, String codTipoPpl,
			String codConcepto, String formaPago, int usuarioNipano);

	/**
	 * The esObligatorio flag is passed by the caller, so the same Inmueble check is declared for
	 * both required and optional cases.
	 */
	boolean isInmuebleValido(Inmueble inmueble, int usuarioNipano, String codIdentConceptoRegistro, boolean esObligatorio)
			throws ModeloComunException;

	/**
	 * esValidacionCompleta lets the caller ask for either a full or a partial check of the same
	 * object. Unlike most entity checks, this one declares no checked exception.
	 */
	boolean isTitulosDeudaObligacionesAccionesValido(TitulosDeudaAccionesParticipaciones tsd, boolean esValidacionCompleta, int usuarioNipano, String codIdentConceptoRegistro);

	boolean isVehiculoEmbarcacionAeronaveValido(VehiculoEmbarcacionAeronave carga, int usuarioNipano, String codIdentConceptoRegistro);

	/**
	 * Takes an int accrual type and a priority flag besides the charge itself.
	 */
	boolean isCargaDeudaValida(Carga carga, String codIdentConceptoRegistro, int usuarioNipano, int tipoDevengo, boolean esPrioritario)
			throws ModeloComunException;

	/**
	 * The extra BigDecimal argument is supplied by the caller with the exemption to be checked.
	 */
	boolean isExencionValida(Exencion e, String codigoConcepto, int usuarioNipano, BigDecimal separacionMutuoAcuerdo)
			throws ModeloComunException;

	boolean isReduccionValida(Reduccion r, BigDecimal valorBruto,
			String codVariacion, int usuarioNipano, BigDecimal porcMinusvalia) throws ModeloComunException;

	boolean isSobreimposicionDecenalValida(SobreimposicionDecenal sd, String codigoConcepto, int usuarioNipano, String formaPago)
			throws ModeloComunException;

	/**
	 * isDatosLiquidacionValidosProrroga declares exactly the same parameters, so callers pick the
	 * variant by name only.
	 */
	boolean isDatosLiquidacionValidos(DatosLiquidacion datosLiquidacion,
			String codConcepto, int nipano, String formaPago, String grupoInteresesDemora, int tipoPresentacion,
			boolean isCompleta) throws ModeloComunException;

	/**
	 * The user is passed here as a String and also as an int, nironip.
	 */
	boolean isResultadoValido(DatosLiquidacion datosLiquidacion, String usuario, String formaPago, int nironip,
			boolean isCompleta) throws ModeloComunException;

	boolean isDatosDocumentoValido(DatosDocumento datosDocumento, String uSUARIO, int nipano);

	/**
	 * Same as the three-argument overload plus an int tcDevengo.
	 */
	boolean isDatosDocumentoValido(DatosDocumento datosDocumento, String uSUARIO, int nipano, int tcDevengo);

	boolean isDatosLiquidacionValidosProrroga(
			DatosLiquidacion datosLiquidacion, String codConcepto, int nipano,
			String formaPago, String grupoInteresesDemora,
			int tipoPresentacion, boolean isCompleta) throws ModeloComunException;

	/**
	 * Same parameter list as validaDatosDemora.
	 */
	void validaDatosDemoraProrroga(DatosLiquidacion datosLiquidacion,
			String codConcepto, String formaPago, int tipoPresentacion)
			throws ModeloComunException;

	void _validaDatosFueraPlazoyPlazoProrrogado(
			DatosLiquidacion datosLiquidacion, String codConcepto, int usuarioNipano, String formaPago,
			int tipoPresentacion) throws ModeloComunException;

	/**
	 * Unlike the void validaDatos methods, this returns its verdict as a boolean.
	 */
	boolean validaPeriodoInteresesDemora(DatosLiquidacion datosLiquidacion,
			String codConcepto, int tipoPresentacion, String formaPago)
			throws ModeloComunException;

	/**
	 * Takes only the two codes, with no user identifier, and declares no exception.
	 */
	boolean isTipoPresentacionSegunFormasPagoCedidosValida(String codigoTipoPresentacion, String formaPago);

	/**
	 * Checks a NIF against the concept, payment form, presentation type and the idRectif and
	 * idComp identifiers. No user number is passed.
	 */
	boolean isNifRepetido(String nif, String codigoConcepto,
			String formaPago, String idRectif, String idComp,
			int tipoPresentacion);
}
