/*
 * Converts between the modelo 419 Declaracion DTO and its JAXB DEC tree, in both directions.
 * crearDeclaracion reads a DEC into a fresh declaration from nuevaDeclaracion. crearDEC builds a
 * DEC from a declaration, and two wrappers adjust its output for saving and for telematic filing.
 * Dates go through the inherited sdf_fim format, while identity data and instalments use
 * ObjectUtilsComun helpers. Entities travel in the AUT.ENT list and the result in
 * RESULTADOLIQUIDACION.
 */
package org.bravanor.ext.pa.mod419.logica.managers;

import java.math.BigDecimal;
import java.text.ParseException;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.DATOSPERSONALES;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.mod419.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod419.logica.dto.Entidad;
import org.bravanor.ext.pa.mod419.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.mod419.logica.xml.jaxb.ENTIDAD;
import org.bravanor.ext.pa.mod419.logica.xml.jaxb.ObjectFactory;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.mod419.logica.Configuracion;

public class ObjectUtils extends ObjectUtilsComun {

    /**
     * Stamps modelo, ejercicio and version from Configuracion after inicializa; crearDeclaracion
     * overwrites modelo and ejercicio from the XML but never reads VER, so a loaded declaration
     * always carries the configured version.
     */
    public static Declaracion nuevaDeclaracion() {
        Declaracion declaracion = new Declaracion();
        declaracion.inicializa();
        declaracion.setModelo(Configuracion.MODELO);
        declaracion.setEjercicio(Configuracion.EJERCICIO);
        declaracion.setVersion(Configuracion.VERSION);
        return declaracion;
    }

    /**
     * crearDeclaracion builds its entities with plain new Entidad(), so those skip the inicializa
     * done here.
     */
    public static Entidad nuevaEntidad() {
        Entidad entidad = new Entidad();
        entidad.inicializa();
        return entidad;
    }

    /**
     * A null DEC gives null; otherwise each field absent from the XML keeps the value inicializa
     * gave it.
     */
    public static Declaracion crearDeclaracion(org.bravanor.ext.pa.mod419.logica.xml.jaxb.DEC _declaracion) {
        if (_declaracion == null) {
            return null;
        }
        Declaracion declaracion = nuevaDeclaracion();

        declaracion.setModelo(_declaracion.getMOD());
        declaracion.setEjercicio(_declaracion.getANY());
        declaracion.setCodAdministracion(_declaracion.getADM());
        declaracion.setJustificante(_declaracion.getNDE());
        declaracion.setPeriodo(_declaracion.getPER());

        if (StringUtils.isNotEmpty(_declaracion.getFIM())) {
            try {
                declaracion.setFechaImpresion(ObjectUtils.sdf_fim.parse(_declaracion.getFIM()));
            } catch (ParseException ex) {
                // fecha de impresión no válida: se deja sin asignar
            }
        }
        // Only "X" sets complementaria; any other COM leaves the initial value untouched rather
        // than forcing false.
        if ("X".equals(_declaracion.getCOM())) {
            declaracion.setComplementaria(Boolean.TRUE);
        }
        if (StringUtils.isNotEmpty(_declaracion.getNJA())) {
            declaracion.setJustificanteComplementariaSustitutiva(_declaracion.getNJA());
        }

        // Only the first OTP entry is read, matching crearDEC, which writes exactly one.
        if (_declaracion.getOTP() != null && _declaracion.getOTP().size() > 0) {
            obtenerDatosIdentificativosDeclaracion(_declaracion.getOTP().get(0), declaracion);
        }

        if (_declaracion.getAUT() != null) {
            if (_declaracion.getAUT().getENT() != null) {
                Entidad e = null;
                // Each ENT becomes one Entidad in document order; an empty RES gives a null
                // result, and SAC counts as true only when it is exactly "X".
                for (org.bravanor.ext.pa.mod419.logica.xml.jaxb.ENTIDAD _entidad : _declaracion.getAUT().getENT()) {
                    e = new Entidad();
                    e.setNifEntidad(_entidad.getNIF());
                    e.setNombreEntidad(_entidad.getRZS());
                    e.setJustificanteEntidad(_entidad.getAUT());
                    e.setResultadoEntidad(StringUtils.isEmpty(_entidad.getRES()) ? null : ConversorNumerico.impA15TypeToNumber(_entidad.getRES()));
                    e.setSinActividadEntidad("X".equals(_entidad.getSAC()));
                    declaracion.addEntidad(e);
                }
            }
            // Empty C01 to C04 map to null amounts, not zero, so a later calculation can tell an
            // unfilled box from a zero one.
            declaracion.setTotalGrupoEntidades(StringUtils.isEmpty(_declaracion.getAUT().getC01()) ? null : ConversorNumerico.impA15TypeToNumber(_declaracion.getAUT().getC01()));
            declaracion.setCuotasIgicCompensarPeriodosAnteriores(StringUtils.isEmpty(_declaracion.getAUT().getC02()) ? null : ConversorNumerico.impA15TypeToNumber(_declaracion.getAUT().getC02()));
            declaracion.setDeducir(StringUtils.isEmpty(_declaracion.getAUT().getC03()) ? null : ConversorNumerico.impA15TypeToNumber(_declaracion.getAUT().getC03()));
            declaracion.setResultadoAutoliquidacion(StringUtils.isEmpty(_declaracion.getAUT().getC04()) ? null : ConversorNumerico.impA15TypeToNumber(_declaracion.getAUT().getC04()));
        }
        if (_declaracion.getRESULTADOLIQUIDACION() != null) {
            declaracion.setTipoResultado(_declaracion.getRESULTADOLIQUIDACION().getTIP());
            declaracion.setFormaPago(_declaracion.getRESULTADOLIQUIDACION().getFPA());
            // Any TIP other than "S" forces sinActividad to false, while "S" leaves whatever
            // inicializa set.
            if (!"S".equals(_declaracion.getRESULTADOLIQUIDACION().getTIP())) {
                declaracion.setSinActividad(Boolean.FALSE);
            }
            if ("I".equals(_declaracion.getRESULTADOLIQUIDACION().getTIP())) {
                // IMP is stored as its absolute value, because the sign is carried by TIP; an IMP
                // holding -150 becomes an importeIngreso of 150.
                declaracion.setImporteIngreso(StringUtils.isEmpty(_declaracion.getRESULTADOLIQUIDACION().getIMP()) ? null : ((BigDecimal) ConversorNumerico.impA15TypeToNumber(_declaracion.getRESULTADOLIQUIDACION().getIMP())).abs());
                if (StringUtils.isNotEmpty(_declaracion.getRESULTADOLIQUIDACION().getIBAN())) {
                    // The IBAN is right-padded with spaces to the CODIGO_IBAN length and written
                    // back into the input DEC, so the caller's object is changed. Provided that
                    // length is at least 24, the six substrings never run past the end. A short
                    // code gives trimmed, possibly empty, trailing groups.
                    _declaracion.getRESULTADOLIQUIDACION().setIBAN(StringUtils.rightPad(_declaracion.getRESULTADOLIQUIDACION().getIBAN(), Iban.Campos.CODIGO_IBAN.tamano.intValue()));
                    declaracion.getIbanIngreso().setCodigoIbanGrupo1(_declaracion.getRESULTADOLIQUIDACION().getIBAN().substring(0, 4).trim());
                    declaracion.getIbanIngreso().setCodigoIbanGrupo2(_declaracion.getRESULTADOLIQUIDACION().getIBAN().substring(4, 8).trim());
                    declaracion.getIbanIngreso().setCodigoIbanGrupo3(_declaracion.getRESULTADOLIQUIDACION().getIBAN().substring(8, 12).trim());
                    declaracion.getIbanIngreso().setCodigoIbanGrupo4(_declaracion.getRESULTADOLIQUIDACION().getIBAN().substring(12, 16).trim());
                    declaracion.getIbanIngreso().setCodigoIbanGrupo5(_declaracion.getRESULTADOLIQUIDACION().getIBAN().substring(16, 20).trim());
                    declaracion.getIbanIngreso().setCodigoIbanGrupo6(_declaracion.getRESULTADOLIQUIDACION().getIBAN().substring(20, 24).trim());
                }
            } else if ("D".equals(_declaracion.getRESULTADOLIQUIDACION().getTIP())) {
                // Same handling as the ingreso branch, but the amount and IBAN groups go to the
                // devolución fields.
                declaracion.setImporteDevolucion(StringUtils.isEmpty(_declaracion.getRESULTADOLIQUIDACION().getIMP()) ? null : ((BigDecimal) ConversorNumerico.impA15TypeToNumber(_declaracion.getRESULTADOLIQUIDACION().getIMP())).abs());
                if (StringUtils.isNotEmpty(_declaracion.getRESULTADOLIQUIDACION().getIBAN())) {
                    _declaracion.getRESULTADOLIQUIDACION().setIBAN(StringUtils.rightPad(_declaracion.getRESULTADOLIQUIDACION().getIBAN(), Iban.Campos.CODIGO_IBAN.tamano.intValue()));
                    declaracion.getIbanDevolucion().setCodigoIbanGrupo1(_declaracion.getRESULTADOLIQUIDACION().getIBAN().substring(0, 4).trim());
                    declaracion.getIbanDevolucion().setCodigoIbanGrupo2(_declaracion.getRESULTADOLIQUIDACION().getIBAN().substring(4, 8).trim());
                    declaracion.getIbanDevolucion().setCodigoIbanGrupo3(_declaracion.getRESULTADOLIQUIDACION().getIBAN().substring(8, 12).trim());
                    declaracion.getIbanDevolucion().setCodigoIbanGrupo4(_declaracion.getRESULTADOLIQUIDACION().getIBAN().substring(12, 16).trim());
                    declaracion.getIbanDevolucion().setCodigoIbanGrupo5(_declaracion.getRESULTADOLIQUIDACION().getIBAN().substring(16, 20).trim());
                    declaracion.getIbanDevolucion().setCodigoIbanGrupo6(_declaracion.getRESULTADOLIQUIDACION().getIBAN().substring(20, 24).trim());
                }
            } else if ("C".equals(_declaracion.getRESULTADOLIQUIDACION().getTIP())) {
                // A "C" result carries only an amount; any IBAN in the XML is ignored.
                declaracion.setImporteCompensar(StringUtils.isEmpty(_declaracion.getRESULTADOLIQUIDACION().getIMP()) ? null : ((BigDecimal) ConversorNumerico.impA15TypeToNumber(_declaracion.getRESULTADOLIQUIDACION().getIMP())).abs());
            }
            // Instalment data is read whenever SAF is present, whatever the TIP.
            if (_declaracion.getRESULTADOLIQUIDACION().getSAF() != null) {
                declaracion.setFraccionamiento(ObjectUtilsComun.obtenerFraccionamiento(_declaracion.getRESULTADOLIQUIDACION().getSAF()));
            }
        }
        return declaracion;
    }

    /**
     * The declaration itself keeps its justificante; only the DEC written for saving gets an empty
     * NDE. When there is no justificante, NDE stays as crearDEC copied it.
     */
    public static DEC crearDECGuardarDeclaracion(Declaracion declaracion) {
        DEC _DEC = crearDEC(declaracion);
        if (_DEC != null && StringUtils.isNotEmpty(declaracion.getJustificante())) {
            _DEC.setNDE(StringUtils.EMPTY);
        }
        return _DEC;
    }

    /**
     * Wraps crearDEC for telematic filing: an ingreso paid by FORMA_PAGO_PRES_TELEMATICA gets FPA
     * "1" in place of its own code.
     */
    public static DEC crearDECPresTelematica(Declaracion declaracion) {
        DEC _DEC = crearDEC(declaracion);
        if (_DEC != null) {
            if (declaracion.isIngreso() && PAModuloUtils.FORMA_PAGO_PRES_TELEMATICA.equals(declaracion.getFormaPago())) {
                _DEC.getRESULTADOLIQUIDACION().setFPA("1");
            }
            if (PAModuloUtils.FORMA_PAGO_FRACCIONADO.equals(declaracion.getFormaPago())) {
                // This relies on crearDEC having set SAF under the same FORMA_PAGO_FRACCIONADO
                // condition.
                _DEC.getRESULTADOLIQUIDACION().getSAF().setJUS(declaracion.getJustificante());
            }
        }
        return _DEC;
    }

    /**
     * A null declaration gives a null DEC, which both wrappers check before adjusting it.
     */
    public static DEC crearDEC(Declaracion declaracion) {
        if (declaracion == null) {
            return null;
        }
        DEC _DEC = new org.bravanor.ext.pa.mod419.logica.xml.jaxb.DEC();
        _DEC.setADM(declaracion.getCodAdministracion());
        _DEC.setANY(declaracion.getEjercicio());
        _DEC.setNDE(declaracion.getJustificante());
        _DEC.setMOD(declaracion.getModelo());
        _DEC.setVER(declaracion.getVersion());
        _DEC.setPER(declaracion.getPeriodo());
        // FIM is written only when a print date exists, so crearDeclaracion's isNotEmpty check
        // skips it on reload.
        if (declaracion.getFechaImpresion() != null) {
            _DEC.setFIM(ObjectUtils.sdf_fim.format(declaracion.getFechaImpresion()));
        }
        if (declaracion.getComplementaria()) {
            _DEC.setCOM("X");
        }
        if (StringUtils.isNotEmpty(declaracion.getJustificanteComplementariaSustitutiva())) {
            _DEC.setNJA(declaracion.getJustificanteComplementariaSustitutiva());
        }
        // The one ObjectFactory creates each child node. AUX records the operating-system code
        // from PAUtils as a string, together with the declaration's origen.
        ObjectFactory obj = new ObjectFactory();
        _DEC.setAUX(obj.createTAUXILIAR());
        _DEC.getAUX().setSIS(Integer.toString(PAUtils.getSistemaOperativo()));
        _DEC.getAUX().setORG(declaracion.getOrigen());

        DATOSPERSONALES _datosPersonales = obtenerDatosIdentificativosDEC(declaracion);
        _DEC.getOTP().add(_datosPersonales);

        // Null box amounts stay null in C01 to C04, which crearDeclaracion reads back as null
        // through its isEmpty checks.
        _DEC.setAUT(obj.createDECAUT());
        _DEC.getAUT().setC01(declaracion.getTotalGrupoEntidades() == null ? null : ConversorNumerico.numberToImpA15Type(declaracion.getTotalGrupoEntidades()));
        _DEC.getAUT().setC02(declaracion.getCuotasIgicCompensarPeriodosAnteriores() == null ? null : ConversorNumerico.numberToImpA15Type(declaracion.getCuotasIgicCompensarPeriodosAnteriores()));
        _DEC.getAUT().setC03(declaracion.getDeducir() == null ? null : ConversorNumerico.numberToImpA15Type(declaracion.getDeducir()));
        _DEC.getAUT().setC04(declaracion.getResultadoAutoliquidacion() == null ? null : ConversorNumerico.numberToImpA15Type(declaracion.getResultadoAutoliquidacion()));

        if (declaracion.getEntidades() != null) {
            ENTIDAD _entidad = null;
            for (Entidad e : declaracion.getEntidades()) {
                _entidad = obj.createENTIDAD();
                _entidad.setNIF(e.getNifEntidad());
                _entidad.setRZS(e.getNombreEntidad());
                _entidad.setRES(e.getResultadoEntidad() == null ? null : ConversorNumerico.numberToImpA15Type(e.getResultadoEntidad()));
                // SAC is "X" only for true; null and false both become the empty string, so a null
                // flag returns as false on reload.
                _entidad.setSAC(e.getSinActividadEntidad() == null ? StringUtils.EMPTY : e.getSinActividadEntidad() ? "X" : StringUtils.EMPTY);
                _entidad.setAUT(e.getJustificanteEntidad());
                _DEC.getAUT().getENT().add(_entidad);
            }
        }

        _DEC.setRESULTADOLIQUIDACION(obj.createRESULTADOLIQUIDACION());
        _DEC.getRESULTADOLIQUIDACION().setTIP(declaracion.getTipoResultado());
        // IMP always comes from resultadoAutoliquidacion as an absolute value, not from
        // importeIngreso or importeDevolucion; a result of -80 with a devolución TIP is written as
        // 80 and read back into importeDevolucion.
        _DEC.getRESULTADOLIQUIDACION().setIMP(declaracion.getResultadoAutoliquidacion() == null ? null : ConversorNumerico.numberToImpA15Type(((BigDecimal) declaracion.getResultadoAutoliquidacion()).abs()));
        // FPA is written only for an ingreso, and the IBAN comes from the account matching the
        // result type; other types leave both unset.
        if (DeclaracionBaseTributos.TIPO_INGRESO.equals(declaracion.getTipoResultado())) {
            _DEC.getRESULTADOLIQUIDACION().setFPA(declaracion.getFormaPago());
            _DEC.getRESULTADOLIQUIDACION().setIBAN(declaracion.getIbanIngreso().getCodigoIban() == null ? null : declaracion.getIbanIngreso().getCodigoIban());
        } else if (DeclaracionBaseTributos.TIPO_DEVOLVER.equals(declaracion.getTipoResultado())) {
            _DEC.getRESULTADOLIQUIDACION().setIBAN(declaracion.getIbanDevolucion().getCodigoIban() == null ? null : declaracion.getIbanDevolucion().getCodigoIban());
        }

        // SAF is built only for an instalment payment method, which crearDECPresTelematica relies
        // on when it sets SAF.JUS.
        if (PAModuloUtils.FORMA_PAGO_FRACCIONADO.equals(declaracion.getFormaPago())) {
            _DEC.getRESULTADOLIQUIDACION().setSAF(obtenerFRACCIONAMIENTO(declaracion.getFraccionamiento()));
        }
        return _DEC;
    }
}
