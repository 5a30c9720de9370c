package org.bravanor.ext.pa.mod651.logica.managers.impl;

import java.math.BigDecimal;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod651.logica.dto.Bien;
import org.bravanor.ext.pa.mod651.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod651.logica.dto.Liquidacion651;
import org.bravanor.ext.pa.mod651.logica.managers.LectorItems651;
import org.bravanor.ext.pa.mod651.logica.managers.Liquidador651;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.DatosLiquidacion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Reduccion;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.LectorItemsSucesiones;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;

/**
 * Clase intermedia entre las clases de CalculosModelo y las clases de la interfaz.
 * Contiene todas las liquidaciones necesarias segun el importe de cada bien.
 */
public class Liquidador651Impl implements Liquidador651 {

    private static org.apache.logging.log4j.Logger     log                                 = null;

    private static final BigDecimal                    VALOR_MAXIMO_ADQUISICION_EMPRESAS   = new BigDecimal(100000.0);

    /** Constante para multiplicar los porcentajes por 100 */
    private static final BigDecimal                    VALOR_CIEN                          = new BigDecimal(100.00);

    /** Constante que indica si la cuota tributaria es real o teorica */
    private static final boolean                       VALOR_REAL                          = true;

    /** Constante que indica si la cuota tributaria real o teorica */
    private static final boolean                       VALOR_TEORICO                       = false;

    private LectorItems                                lectorItems                         = null;
    private LectorItems651                             lectorItems651                      = null;
    private LectorItemsSucesiones                      lectorItemsSucesiones               = null;

    /**
     * The collaborators must be injected through their setters before obtenerLiquidacion is
     * called. obtenerBonificacionParentesco reads calculosModelo directly.
     */
    private CalculosModelo651                          calculosModelo                      = null;

    private Declaracion                                declaracion                         = null;

    // indica si se aplica la bonificacion del impuesto de donaciones
    private boolean bonificacionImpuesto2016 = false;


    // Indica si se calcula la cuota real (false) o se calculan importes teoricos (true)
    private boolean isCuotaTeorica                       = false;

    // Constructores
    public Liquidador651Impl (boolean bonificacionImpuesto2016){
    	// This flag is the only switch for the donation bonus, and it is checked in
    	// isAplicableBonificacionImpuestoDonaciones.
    	this.bonificacionImpuesto2016 = bonificacionImpuesto2016;
    }

    /**
     * Obtiene el objeto liquidacion con los datos de liquidación
     *
     * @param declaracion
     */
    public void obtenerLiquidacion(Declaracion declaracion) throws ModeloComunException {
        getLog().info("--------------- Acceso al liquidador: obtener liquidacion ------------------");

        // A null declaration is rejected before any field is changed.
        if(declaracion==null)
            throw new ModeloComunException("");

        // Every getter reads the declaracion field and the isCuotaTeorica flag instead of taking
        // parameters, so both must be set before any of them runs. One instance therefore works on
        // one declaration at a time.
        this.declaracion = declaracion;

        // para decidir si se hace la cuota tributaria teorica o no
        isCuotaTeorica = isCuotaTributariaTeorica();

        // The previous result is cleared first, so a zero self-assessment leaves the liquidation
        // null instead of stale.
        declaracion.setLiquidacion651(null);

        Liquidacion651 liquidacion = new Liquidacion651();

        // comprueba si se puede autoliquidar o no
        if(declaracion.getDatosLiquidacion651().isCondicionAutoliquidacionCero651()){
            // se liquida a cero y no se hace nada
            return;
        }

        // obtencion de la base imponible para cuota real
        liquidacion.setImporteBienesInmueblesUrbanos(getValorBrutoBienesPorGrupo(Bien.GrupoBien.A));
        liquidacion.setImporteBienesInmueblesRusticos(getValorBrutoBienesPorGrupo(Bien.GrupoBien.B));
        liquidacion.setImporteValoresRepresentativosParticipacionEntidades(getValorBrutoBienesPorGrupo(Bien.GrupoBien.C));
        liquidacion.setImporteOtrosBienesyDerechos(getValorBrutoBienesPorGrupo(Bien.GrupoBien.D));
        liquidacion.setImporteValorTotalBienesyDerechos(getValorBrutoBienesLiquidables());
        liquidacion.setImporteCargasyDeudasDeducibles(getValorCargasDeudasGravadasBienes());

        liquidacion.setBaseImponible(getBaseImponibleReal());
        liquidacion.setImporteValorPlenoDominio(getValorPlenoDominioBienes());
        liquidacion.setImporteValorNudaPropiedad(getValorNudaPropiedadBienes());

        liquidacion.setImporteDonacionesAcumulables(getValorGravadoGrupoDonacion());
        liquidacion.setImporteBienInmuebleFueraCanarias(getValorGravadoGrupoInmuebleFueraCanarias());

        liquidacion.setBaseImponibleTeorica(getBaseImponibleTeorica());
        liquidacion.setReduccionPorActividadEmpresarial(OperacionesUtils.suma(
                getReduccion(Reduccion.ConceptoReduccion.CA.value(), VALOR_REAL),
                getReduccion(Reduccion.ConceptoReduccion.AR.value(), VALOR_REAL)));
        liquidacion.setReduccionPorParticipacionEntidades(OperacionesUtils.suma(
                getReduccion(Reduccion.ConceptoReduccion.CP.value(), VALOR_REAL),
                getReduccion(Reduccion.ConceptoReduccion.PR.value(), VALOR_REAL)));
        liquidacion.setReduccionPorBienesInteresCultural(getReduccion(Reduccion.ConceptoReduccion.HR.value(), VALOR_REAL));
        liquidacion.setReduccionPorExplotacionAgraria(getReduccion(Reduccion.ConceptoReduccion.EA.value(), VALOR_REAL));
        liquidacion.setReduccionPorDonacionViviendaHabitual(getReduccion(Reduccion.ConceptoReduccion.MR.value(), VALOR_REAL));
        liquidacion.setReduccionPorDonacionEmpresa(getReduccion(Reduccion.ConceptoReduccion.CM.value(), VALOR_REAL));
        liquidacion.setReduccionPorAportacionDiscapacitados(getReduccion(Reduccion.ConceptoReduccion.CD.value(), VALOR_REAL));
        liquidacion.setTotalReducciones(getTotalReducciones(VALOR_REAL));

        if(isCuotaTeorica){
            liquidacion.setReduccionPorActividadEmpresarialTeorica(OperacionesUtils.suma(
                    getReduccion(Reduccion.ConceptoReduccion.CA.value(), VALOR_TEORICO),
                    getReduccion(Reduccion.ConceptoReduccion.AR.value(), VALOR_TEORICO)));
            liquidacion.setReduccionPorParticipacionEntidadesTeorica(OperacionesUtils.suma(
                    getReduccion(Reduccion.ConceptoReduccion.CP.value(), VALOR_TEORICO),
                    getReduccion(Reduccion.ConceptoReduccion.PR.value(), VALOR_TEORICO)));
            liquidacion.setReduccionPorBienesInteresCulturalTeorica(getReduccion(Reduccion.ConceptoReduccion.HR.value(), VALOR_TEORICO));
            liquidacion.setReduccionPorExplotacionAgrariaTeorica(getReduccion(Reduccion.ConceptoReduccion.EA.value(), VALOR_TEORICO));
            liquidacion.setReduccionPorDonacionViviendaHabitualTeorica(getReduccion(Reduccion.ConceptoReduccion.MR.value(), VALOR_TEORICO));
            liquidacion.setReduccionPorDonacionEmpresaTeorica(getReduccion(Reduccion.ConceptoReduccion.CM.value(), VALOR_TEORICO));
            liquidacion.setReduccionPorAportacionDiscapacitadosTeorica(getReduccion(Reduccion.ConceptoReduccion.CD.value(), VALOR_TEORICO));
            liquidacion.setTotalReduccionesTeorica(getTotalReducciones(VALOR_TEORICO));
        }

        // In both branches the same getters are called, and they switch on isCuotaTeorica
        // internally. Only the setters differ, so the Teorica fields receive theoretical values,
        // while base liquidable real is still stored as BaseLiquidableRealTeorica.
        if(!isCuotaTeorica) {
            liquidacion.setBaseLiquidable(getBaseLiquidableReal());
            liquidacion.setBaseLiquidableHasta(getValorBaseLiquidableHasta());
            liquidacion.setCuotaHasta(getValorCuotaHasta());
            liquidacion.setResto(getValorRestoBasesLiquidables());
            liquidacion.setPorcentajeResto(getPorcentajeResto());
            liquidacion.setCuotaResto(getValorCuotaResto());
            liquidacion.setCuotaIntegra(getCuotaIntegra());
            liquidacion.setCoeficienteMultiplicador(getCoeficienteMultiplicador());
            liquidacion.setCuotaTributaria(getCuotaTributaria());
            liquidacion.setReduccionExcesoCuota(getReduccionExcesoCuota());
            liquidacion.setCuotaTributariaAjustada(getCuotaTributariaAjustada());
            liquidacion.setTipoMedio(getTipoMedio());
        } else {
            liquidacion.setBaseLiquidableTeorica(getBaseLiquidableTeorica());
            liquidacion.setBaseLiquidableHastaTeorica(getValorBaseLiquidableHasta());
            liquidacion.setCuotaHastaTeorica(getValorCuotaHasta());
            liquidacion.setRestoTeorico(getValorRestoBasesLiquidables());
            liquidacion.setPorcentajeRestoTeorico(getPorcentajeResto());
            liquidacion.setCuotaRestoTeorica(getValorCuotaResto());
            liquidacion.setCuotaIntegraTeorica(getCuotaIntegra());
            liquidacion.setCoeficienteMultiplicadorTeorico(getCoeficienteMultiplicador());
            liquidacion.setCuotaTributariaTeorica(getCuotaTributaria());
            liquidacion.setReduccionExcesoCuotaTeorica(getReduccionExcesoCuota());
            liquidacion.setCuotaAjustadaTeorica(getCuotaTributariaAjustada());
            liquidacion.setTipoMedioEfectivoTeorico(getTipoMedio());
            liquidacion.setBaseLiquidableRealTeorica(getBaseLiquidableReal());
            liquidacion.setCuotaTributariaAjustadaTeorica(getCuotaTributariaAjustadaTeorica());
        }

        // Nothing is cached. Each getter recomputes its chain, and getTipoMedio, for instance,
        // repeats the tariff and coefficient lookups each time it is called.
        liquidacion.setImporteIngresadoPorDobleImposicion(getValorDobleImposicionBienes());

        liquidacion.setBonificacionGrupoIyII(getValorBonificacionGruposIyII());
        liquidacion.setBonificacionAfectoVolcanLaPalma(getValorBonificacionAfectosVolcanLaPalma());

        liquidacion.setCuotaIngresoLiquidable(getcuotaLiquidableIngreso());

        // se alimenta el objeto de declaracion
        declaracion.setLiquidacion651(liquidacion);
    }


    // Comprueba si la liquidacion a realizar es teorica. Para ello busca si se ha rellenado con datos aptos los valores de donaciones emitidas a nuda propiedad
    // Si se encuentra alguna en esos casos se realizara una cuota teorica.
    public boolean isCuotaTributariaTeorica(){
        // Operator grouping is (NP donated and donor not NP) or ((accumulable or outside Canarias)
        // and valor gravado greater than 0). The first matching bien decides the result, and no
        // bienes means the real cuota.
        if(declaracion.getBienes()==null || declaracion.getBienes().size()<=0)
            return false;

        for(Bien b:declaracion.getBienes())
            /* derecho donado a nuda propiedad sin titularidad del donante a nuda propiedad,
               o donacion acumulable / inmueble fuera de Canarias con valor gravado positivo */
            if("NP".equals(b.getDerechoDonado()) && !("NP".equals(b.getTitularidadDonante()))
            || (b.isBienAcumulacionDonaciones() || b.isBienInmuebleFueraCanarias()) && b.getValorGravado(VALOR_REAL).compareTo(BigDecimal.ZERO) > 0
            )
                return true;

        return false;
    }

    /**************************************************************************************************
     *                                     Obtención de las bases                                     *
     **************************************************************************************************/

    // se calcula segun cuota real y se pasa un bien
    // TODO: ver si hay que validar la infromacion aqui
    private BigDecimal getValorCargasDeudasGravadasBien(Bien bien)   {
        return bien.getValorCargasDeudasGravadas();
    }

    // devuelve el importe de las cargas y deudas totales
    // TODO: ver si hay que validar
    private BigDecimal getValorCargasDeudasGravadasBienes(){
        // With no bienes this returns null, not zero, as the other bien totals do.
        BigDecimal vcb = null;
        if(declaracion.getBienes()==null || declaracion.getBienes().size()<=0)
            return vcb;

        for(Bien b:declaracion.getBienes())
            vcb = OperacionesUtils.suma(vcb,getValorCargasDeudasGravadasBien(b));

        return vcb;
    }

    // suma los valores brutos a partir del grupo del bien
    // TODO ver si se valida o no
    private BigDecimal getValorBrutoBienesPorGrupo(Bien.GrupoBien grupo){
        // The group totals do not check isBienLiquidable, while the overall total does, so the
        // four groups need not add up to ImporteValorTotalBienesyDerechos.
        BigDecimal vb = null;
        if(declaracion.getBienes()==null || declaracion.getBienes().size()<=0)
            return vb;

        for(Bien b:declaracion.getBienes())
            if(grupo.value().equals(b.getGrupoBien()))
                vb = OperacionesUtils.suma(vb,b.getValorBrutoGravado());

        return vb;
    }


    // importe total de la suma de todos los bienes liquidables
    // TODO ver si se valida o no
    private BigDecimal getValorBrutoBienesLiquidables(){
        BigDecimal vbb = null;
        if(declaracion.getBienes()==null || declaracion.getBienes().size()<=0)
           return vbb;

       for(Bien b:declaracion.getBienes())
           if(b.isBienLiquidable())
               vbb = OperacionesUtils.suma(vbb,b.getValorBrutoGravado());

       return vbb;
    }


    /**
     * Only liquidable bienes donated in bare ownership by a donor who does not hold bare ownership
     * count here. getValorNudaPropiedadBienes uses the same filter.
     */
    public BigDecimal getValorPlenoDominioBienes(){
        BigDecimal vpd = null;
        if(declaracion.getBienes()==null || declaracion.getBienes().size()<=0)
            return vpd;


        for(Bien b:declaracion.getBienes())
            if(b.isBienLiquidable()
                    &&    ("NP".equals(b.getDerechoDonado()) && !("NP".equals(b.getTitularidadDonante())))
               )
                vpd = OperacionesUtils.suma(vpd,b.getValorPlenoDominio());

        return vpd;
    }


    public BigDecimal getValorNudaPropiedadBienes(){
       BigDecimal vnp = null;
       if(declaracion.getBienes()==null || declaracion.getBienes().size()<=0)
           return vnp;


       for(Bien b:declaracion.getBienes())
           if(b.isBienLiquidable()
               && 	("NP".equals(b.getDerechoDonado()) && !("NP".equals(b.getTitularidadDonante())))
              )
               vnp = OperacionesUtils.suma(vnp,b.getValorGravado(VALOR_REAL));

       return vnp;
    }


    public BigDecimal getValorGravadoGrupoDonacion(){
        BigDecimal vd = null;
        if(declaracion.getBienes()==null || declaracion.getBienes().size()<=0)
            return vd;


        for(Bien b:declaracion.getBienes())
            if( b.isBienAcumulacionDonaciones())
                vd = OperacionesUtils.suma(vd,b.getValorGravado(VALOR_REAL));

        return vd;
    }


    public BigDecimal getValorGravadoGrupoInmuebleFueraCanarias(){
        BigDecimal vfc = null;

        if(declaracion.getBienes()==null || declaracion.getBienes().size()<=0)
            return vfc;

        for(Bien b:declaracion.getBienes()){
            if( b.isBienInmuebleFueraCanarias()){
                // A bien donated in bare ownership by a donor holding full ownership counts at its
                // full-ownership value. This test asks for "PD", whereas the other NP filters only
                // ask that the donor is not "NP".
                if(("NP".equals(b.getDerechoDonado())
                && 	"PD".equals(b.getTitularidadDonante())))
                    vfc = OperacionesUtils.suma(vfc,b.getValorGravadoPlenoDominio());
                else
                    vfc = OperacionesUtils.suma(vfc,b.getValorGravado(VALOR_REAL));
            }
        }

        return vfc;
    }

    /**
     * The same nine concepts as the individual reducciones in obtenerLiquidacion. Caps are already
     * applied per concept inside getReduccion.
     */
    public BigDecimal getTotalReducciones(boolean real) {
        BigDecimal sumaReducciones = null;
        sumaReducciones = OperacionesUtils.suma(sumaReducciones,
                getReduccion(Reduccion.ConceptoReduccion.AR.value(), real));
        sumaReducciones = OperacionesUtils.suma(sumaReducciones,
                getReduccion(Reduccion.ConceptoReduccion.CA.value(), real));
        sumaReducciones = OperacionesUtils.suma(sumaReducciones,
                getReduccion(Reduccion.ConceptoReduccion.PR.value(), real));
        sumaReducciones = OperacionesUtils.suma(sumaReducciones,
                getReduccion(Reduccion.ConceptoReduccion.CP.value(), real));
        sumaReducciones = OperacionesUtils.suma(sumaReducciones,
                getReduccion(Reduccion.ConceptoReduccion.HR.value(), real));
        sumaReducciones = OperacionesUtils.suma(sumaReducciones,
                getReduccion(Reduccion.ConceptoReduccion.EA.value(), real));
        sumaReducciones = OperacionesUtils.suma(sumaReducciones,
                getReduccion(Reduccion.ConceptoReduccion.MR.value(), real));
        sumaReducciones = OperacionesUtils.suma(sumaReducciones,
                getReduccion(Reduccion.ConceptoReduccion.CM.value(), real));
        sumaReducciones = OperacionesUtils.suma(sumaReducciones,
                getReduccion(Reduccion.ConceptoReduccion.CD.value(), real));

        return sumaReducciones;
    }

    /**
     * Obtiene la reduccion en caso de ser una nuda propiedad, mas baja, ya que proporcionalmente la base de la reduccion es mas baja
     * en caso de ser una donacion, la reduccion es directamente la base de la reduccion
     */
    public BigDecimal getValorReduccionTeorico(Bien bien){
        // An incompatible reduction gives null. Accumulable and outside-Canarias bienes in this
        // branch take the reduction base as is, without the percentage. Other bare-ownership
        // bienes scale the base to full ownership: a base of 20,000 over a valor gravado of 40,000
        // is 0.5, which over a pleno dominio of 100,000 gives 50,000 before the percentage.
        if(! getCalculosModelo().isReduccionCompatible(declaracion, bien))
            return null;

        // si es a nuda propiedad se calcula como tal
        if((bien.isDerechoDonadoNudaPropiedad() && !(bien.isTitularidadDonanteNudaPropiedad()))
                || bien.isBienAcumulacionDonaciones()
                ){

            if(bien.isBienAcumulacionDonaciones() || bien.isBienInmuebleFueraCanarias())	 // en estos casos es directamente la base de la reduccion
                return (BigDecimal)bien.getReduccion().getBaseReduccion();
            else
                // reduccion del pleno dominio segun la base de la reduccion
                return OperacionesUtils.porcentajeMultiplicacion(
                        // valor total del bruto
                        OperacionesUtils.multiplica(bien.getValorGravadoPlenoDominio(),
                                // por la division de la base de la reduccion entre el valor bruto
                                OperacionesUtils.divide((BigDecimal)bien.getReduccion().getBaseReduccion(), bien.getValorGravado(VALOR_REAL), 12)
                        ),
                        // por el porcentaje de la reduccion
                        (BigDecimal)bien.getReduccion().getPorcentajeReduccion());
        }else
            return getValorReduccionReal(bien);
    }


    /**
     * Devuelve el valor de la reduccion de un bien
     */
    public BigDecimal getValorReduccionReal(Bien bien){

        // si no es una reduccion compatible con el bien, no se devuelve ningun valor
        if(! getCalculosModelo().isReduccionCompatible(declaracion, bien))
            return null;

        // obtengo la base de la reduccion y el valor neto del bien
        BigDecimal vrr = (BigDecimal)bien.getReduccion().getBaseReduccion();
        // The base is capped at the bien's net value before the percentage is taken. With a base
        // of 30,000, a net value of 25,000 and 95 percent, the percentage applies to 25,000.
        BigDecimal vn = bien.getValorNeto(VALOR_REAL);

        // si el valor de la reduccion es mayor que el valor neto, se coje directamente ese para realizar los calculos
        if(vrr.compareTo(vn)>0)
            vrr = vn;

        // se calcula el valor de la reduccion a partir del porcentaje
        return OperacionesUtils.calculaPorcentaje(vrr,
                (BigDecimal)bien.getReduccion().getPorcentajeReduccion(),
                12);
    }



    // obtengo la base imponible real menos (menos) el sumatorio de todas las reducciones reales encontradas en todos los bienes
    public BigDecimal getBaseLiquidableReal(){
        // A negative or null result is clamped to zero, so the base liquidable is never null or
        // negative. The tariff getters treat zero as having no bracket.
        BigDecimal bl = OperacionesUtils.resta(getBaseImponibleReal(), getTotalReducciones(VALOR_REAL));
        return (bl!=null && bl.compareTo(BigDecimal.ZERO)>=0) ? bl : BigDecimal.ZERO;
    }


    public BigDecimal getBaseLiquidableTeorica(){
        BigDecimal bl = OperacionesUtils.resta(getBaseImponibleTeorica(), getTotalReducciones(VALOR_TEORICO));
        return (bl!=null && bl.compareTo(BigDecimal.ZERO)>=0) ? bl : BigDecimal.ZERO;
    }


    /**************************************************************************************************
     *                                         CALCULO CUOTA TRIBUTARIA                               *
     **************************************************************************************************/

    // metodo para facilitar el uso de los datos de la cuota en ambos casos, teoricos y reales
    public BigDecimal getValorBaseLiquidableHasta(){
       // All tariff lookups take the same base. Column 0 is read as the limit, column 1 as the
       // cuota up to that limit, and column 3 as the marginal percentage. A zero base returns
       // null, and so does a lookup error, which is logged rather than thrown.
       BigDecimal baseLiquidable = (isCuotaTeorica) ? getBaseLiquidableTeorica() : getBaseLiquidableReal();

       try {
           if(baseLiquidable==null || baseLiquidable.compareTo(BigDecimal.ZERO)==0)
               return null;

           return (BigDecimal)getLectorItemsSucesiones().getTarifaSucesion(baseLiquidable, 0);
       } catch (ModeloComunException mce) {
           getLog().info("error liquidador: fichero tarifasSucesiones, getValorHasta()");
       }

       return null;
    }


    public BigDecimal getValorCuotaHasta(){
        BigDecimal baseLiquidable = (isCuotaTeorica) ? getBaseLiquidableTeorica() : getBaseLiquidableReal();

        try {
            if(baseLiquidable==null || baseLiquidable.compareTo(BigDecimal.ZERO)==0)
                return null;

            return (BigDecimal)getLectorItemsSucesiones().getTarifaSucesion(baseLiquidable, 1);
        } catch (ModeloComunException mce) {
            getLog().info("error liquidador: fichero tarifasSucesiones, getValorCuotaHasta()");
        }

        return null;
    }


    /*
     * determina el valor resto que queda pendiente de
     * aplicar el tipo correspondiente
     * @return BigDecimal base imponible - limite
     */
    public BigDecimal getValorRestoBasesLiquidables(){
       return (isCuotaTeorica)
            ? OperacionesUtils.resta(getBaseLiquidableTeorica(), getValorBaseLiquidableHasta())
            : OperacionesUtils.resta(getBaseLiquidableReal(), getValorBaseLiquidableHasta());
    }


    /**
     * porcentaje de tributacion
     * @return BigDecimal después de obener el porcentaje
     */

    public BigDecimal getPorcentajeResto(){
        BigDecimal baseLiquidable = (isCuotaTeorica) ? getBaseLiquidableTeorica() : getBaseLiquidableReal();

        try {
            if(baseLiquidable==null || baseLiquidable.compareTo(BigDecimal.ZERO)==0)
                return null;

            return (BigDecimal)getLectorItemsSucesiones().getTarifaSucesion(baseLiquidable, 3);
        } catch (ModeloComunException mce) {
            getLog().info("error liquidador: fichero tarifasSucesiones, getPorcentajeResto()");
        }

        return null;
    }


    /**
     * calcula la cuota resto
     * @return BigDecimal
     */
    public BigDecimal getValorCuotaResto(){
        // (valor base liquidable - limite) * porcentaje
        return OperacionesUtils.calculaPorcentaje(getValorRestoBasesLiquidables(),
                                                  getPorcentajeResto(),
                                                  12);
    }


    /**
     * cuota integra calculada
     * @return BigDecimal (cuota hasta + cuota resta)
     */
    public BigDecimal getCuotaIntegra(){
            // The progressive tariff. For example, with a base of 50,000, a limit of 40,000, a
            // cuota up to it of 5,000 and 15 percent, the remainder is 10,000, the cuota resto is
            // 1,500 and the cuota integra is 6,500.
            return OperacionesUtils.suma(getValorCuotaHasta(), getValorCuotaResto());
    }


    // TODO: ver posible truncamiento
    public BigDecimal getCoeficienteMultiplicador(){
                    // se pasa el tramo para que se use en cada cason el del campo tramo
        return this.getCoeficienteMultiplicador(declaracion.getContribuyente().getTramo());
    }


    // obtiene el coeficiente multiplicador del tramo anterior
    public BigDecimal getCoeficienteMultiplicadorTramoAnterior(){
        // se pasa el tramo - 1 para que se use en cada caso el del tramo anterior
        return this.getCoeficienteMultiplicador(String.valueOf(Integer.valueOf(declaracion.getContribuyente().getTramo()).intValue() - 1));
    }


    // obtiene el coeficiente multiplicador segun el grupo de parentesco y segun el tramo ya ajustado que se envia
    public BigDecimal getCoeficienteMultiplicador(String tramo){

        // An empty tramo returns null without a lookup. Lookup errors are logged and also give
        // null.
        if(StringUtils.isNotEmpty(tramo)){
            try {
                return (BigDecimal)getLectorItemsSucesiones().getCoeficienteMultiplicador(tramo,
                                declaracion.getContribuyente().getGrupoParentescoEntero());
            } catch (ModeloComunException mce) {
                getLog().info("error liquidador: fichero coeficienteMultiplicador, getCoeficienteMultiplicador()");
            }
        }
        return null;
    }

    //calcula la cuota tributaria: cuota integra x coeficiente multiplicador
    public BigDecimal getCuotaTributaria(){
        return OperacionesUtils.multiplica(getCuotaIntegra(), getCoeficienteMultiplicador());
    }


    // obtiene la cuota tributaria correspondiente al tramo anterior
    public BigDecimal getCuotaTributariaTramoAnterior() {
        return OperacionesUtils.multiplica(getCuotaIntegra(), getCoeficienteMultiplicadorTramoAnterior());
    }


    /**
     * The pre-existing patrimony minus the upper limit of the previous tramo. The null check comes
     * first, so the tramo is parsed only when a patrimony is present; an empty tramo gives null. A
     * non-numeric tramo makes Integer.valueOf throw.
     */
    public BigDecimal getDiferenciaPatrimonioPreexistente() {

        if(declaracion.getContribuyente().getPatrimonioPreexistente()==null || StringUtils.isEmpty(declaracion.getContribuyente().getTramo()) || Integer.valueOf(declaracion.getContribuyente().getTramo()).intValue() <= 1)
            return null;

        try {
            return OperacionesUtils.resta((BigDecimal)declaracion.getContribuyente().getPatrimonioPreexistente(),
                                          (BigDecimal)getLectorItemsSucesiones().getLimitePatrimonioSuperiorTramo(Integer.valueOf(declaracion.getContribuyente().getTramo()).intValue()-1));

        } catch (ModeloComunException mce) {
            getLog().info("error liquidador: fichero coeficienteMultiplicador, reduccion");
        }

        return null;
    }


    public BigDecimal getDiferenciaCuotasTributarias(){
        if(declaracion.getContribuyente().getPatrimonioPreexistente()==null || StringUtils.isEmpty(declaracion.getContribuyente().getTramo()) || Integer.valueOf(declaracion.getContribuyente().getTramo()).intValue() <= 1)
            return null;

          return OperacionesUtils.resta(getCuotaTributaria(), getCuotaTributariaTramoAnterior());
    }


    /**
     * This is only computed with a pre-existing patrimony and a tramo above 1, and it is kept only
     * when positive, otherwise null. For example, cuotas of 12,000 and 10,000 for this tramo and
     * the previous one give 2,000. A patrimony 500 above the previous limit leaves 1,500. A
     * patrimony 2,500 above it gives -500, which becomes null.
     */
    public BigDecimal getReduccionExcesoCuota(){
        BigDecimal reduccionExcesoCuota = null;

        if(declaracion.getContribuyente().getPatrimonioPreexistente()!=null && !StringUtils.isEmpty(declaracion.getContribuyente().getTramo()) && Integer.valueOf(declaracion.getContribuyente().getTramo()).intValue() > 1)
            reduccionExcesoCuota = OperacionesUtils.resta(getDiferenciaCuotasTributarias(), getDiferenciaPatrimonioPreexistente());

        return (reduccionExcesoCuota!=null && reduccionExcesoCuota.compareTo(BigDecimal.ZERO) > 0) ? reduccionExcesoCuota : null;
    }


    // si un bien (un grupo de donacion como en este caso) es una cuota tributaria teorica no se tiene en cuenta el exceso total de la cuota
    public BigDecimal getCuotaTributariaAjustadaTeorica(){
        // The theoretical mode computes the average rate from the theoretical base, then applies
        // it to the real base liquidable. For example, a theoretical base of 200,000 with an
        // adjusted cuota of 30,000 gives a rate of 15, and a real base of 120,000 then yields
        // 18,000.
        if(isCuotaTeorica)
            return OperacionesUtils.calculaPorcentaje(getBaseLiquidableReal(), getTipoMedio());
        else
            return null;
    }


    // cuota tributaria menos la reduccion por exceso de cuota
    private BigDecimal getCuotaTributariaAjustada(){
        return OperacionesUtils.resta(getCuotaTributaria(), getReduccionExcesoCuota());
    }


    /**
     * The adjusted cuota times 100 over the base liquidable of the current mode, at 12 decimals,
     * then truncated. For example, 18,000 over 120,000 gives 15.
     */
    public BigDecimal getTipoMedio(){
        return (isCuotaTeorica)
                ? OperacionesUtils.truncarDecimales(OperacionesUtils.divide(OperacionesUtils.multiplica(getCuotaTributariaAjustada(), VALOR_CIEN, 12), getBaseLiquidableTeorica(), 12))
                : OperacionesUtils.truncarDecimales(OperacionesUtils.divide(OperacionesUtils.multiplica(getCuotaTributariaAjustada(), VALOR_CIEN, 12), getBaseLiquidableReal(), 12));
    }

    /**************************************************************************************************
     *                                            BASE IMPONIBLE                                      *
     **************************************************************************************************/

    // obtiene la base imponible real == valor bruto de los bienes liquidables - cargas y deudas gravadas
    private BigDecimal getBaseImponibleReal(){
        return OperacionesUtils.resta(getValorBrutoBienesLiquidables(), getValorCargasDeudasGravadasBienes());
    }

    /* obtiene la base imponible teorica == base imponible real + pleno dominio - nuda propiedad
       + donaciones acumulables + inmuebles fuera de Canarias */


    private BigDecimal getBaseImponibleTeorica(){
        // This differs from the real base only in theoretical mode. It replaces the bare-ownership
        // value with the full-ownership value and adds the accumulable and outside-Canarias
        // amounts. For example, NP 40,000 against a pleno dominio of 100,000 adds 60,000.
        if(isCuotaTeorica){
            BigDecimal bi = null;
            bi = OperacionesUtils.suma(getBaseImponibleReal(), getValorPlenoDominioBienes());
            bi = OperacionesUtils.resta(bi, getValorNudaPropiedadBienes());

            bi = OperacionesUtils.suma(bi, getValorGravadoGrupoDonacion());
            bi = OperacionesUtils.suma(bi, getValorGravadoGrupoInmuebleFueraCanarias());

            return bi;
        }else
            return getBaseImponibleReal();
    }


    /**
     * Only bienes with a positive foreign tax contribute, and they contribute their real valor
     * gravado.
     */
    private BigDecimal getBaseImponibleImpuestoSatisfechoExtranjero(Bien bien) {
        if(bien.getImpuestoSatisfechoExtranjero()!=null && ((BigDecimal)bien.getImpuestoSatisfechoExtranjero()).compareTo(BigDecimal.ZERO) > 0)
            return bien.getValorGravado(VALOR_REAL);
        else
            return null;
    }


    /**
     * The reduction is subtracted only for bienes that are neither accumulable nor outside
     * Canarias. The result is clamped to zero and is never null.
     */
    private BigDecimal getBaseLiquidableImpuestoSatisfechoExtranjero(Bien bien) {
        BigDecimal ble = null;
        BigDecimal reduccion = null;

        if(bien.hayReduccion() && !bien.isBienAcumulacionDonaciones() && !bien.isBienInmuebleFueraCanarias())
            reduccion = getValorReduccionReal(bien);

        ble = OperacionesUtils.resta(getBaseImponibleImpuestoSatisfechoExtranjero(bien), reduccion);
        return (ble!=null && ble.compareTo(BigDecimal.ZERO)>=0) ? ble : BigDecimal.ZERO;
    }


    /**************************************************************************************************
     *                                        REDUCCIONES A UN TOTAL                                  *
     **************************************************************************************************/

    protected BigDecimal getReduccion(String concepto, boolean real) {
       // Every bien must carry a Reduccion object, because its concept is read before any other
       // check. A bien counts only if getValorReduccionReal is non-null, which doubles as the
       // compatibility test even in theoretical mode. In real mode, accumulable and
       // outside-Canarias bienes are skipped. The MR and CM caps apply to the summed total, in
       // both modes.
       if(StringUtils.isEmpty(concepto))
           return null;

       BigDecimal valorReduccionReal;
       BigDecimal reduccion = null;

       if(declaracion.getBienes()==null || declaracion.getBienes().size()<=0)
           return reduccion;

        for(Bien b:declaracion.getBienes()){
            if(concepto.equals(b.getReduccion().getConceptoReduccion())){
                valorReduccionReal = getValorReduccionReal(b);

                if(valorReduccionReal!=null){
                    if(real){
                        if(b.isBienAcumulacionDonaciones() || b.isBienInmuebleFueraCanarias())
                            continue;

                        reduccion = OperacionesUtils.suma(reduccion, valorReduccionReal);
                    }else
                        // TODO: 1 - tiene que multiplicarse por el total del bienes gravado con el pleno dominio
                        reduccion = OperacionesUtils.suma(reduccion,getValorReduccionTeorico(b));
                }
            }
        }

        if(reduccion!=null){

            if("MR".equals(concepto)) {

                BigDecimal limiteReduccion = null;
                try {
                    // The limit depends on the degree of disability. If the lookup fails, the MR
                    // total is left uncapped.
                    limiteReduccion = getLectorItems651().getLimiteReduccionViviendaHabitual(declaracion.getContribuyente().getGradoMinusvalia());
                } catch (ModeloComunException mce) {
                    mce.printStackTrace();
                }

                if (limiteReduccion != null){
                    if (reduccion.compareTo(limiteReduccion) > 0)
                        reduccion = limiteReduccion;
                }
            }

            if("CM".equals(concepto)) {
                // The CM total is capped at VALOR_MAXIMO_ADQUISICION_EMPRESAS.
                if (reduccion.compareTo(VALOR_MAXIMO_ADQUISICION_EMPRESAS) > 0) {
                    reduccion = VALOR_MAXIMO_ADQUISICION_EMPRESAS;
                    return reduccion;
                }
            }

        }

        return reduccion;
    }


    /**************************************************************************************************
     *                                        IMPUESTO SATISFECHO EN EL EXTRANJERO                    *
     **************************************************************************************************/

    public BigDecimal getcuotaLiquidableIngreso(){
        // The bonuses are stored separately and are not subtracted from this amount.
        return (isCuotaTeorica)
            ? OperacionesUtils.resta(getCuotaTributariaAjustadaTeorica(), getValorDobleImposicionBienes())
                : OperacionesUtils.resta(getCuotaTributariaAjustada(), getValorDobleImposicionBienes());

    }

    // obtiene el valor de todos los bienes de la declaracion con derecho a aplicar la doble imposicion
    private BigDecimal getValorDobleImposicionBienes(){
        BigDecimal di = null;

        if(declaracion.getBienes()==null || declaracion.getBienes().size()<=0)
            return di;

        for(Bien b:declaracion.getBienes())
            di = OperacionesUtils.suma(di,getValorDobleImposicionBien(b));

        return di;
    }


    /**
     * The foreign-taxed base liquidable times the average rate, capped at the tax actually paid
     * abroad. For example, 10,000 at 12 percent is 1,200, but 900 paid abroad limits it to 900. A
     * bien without foreign tax yields null.
     */
    public BigDecimal getValorDobleImposicionBien(Bien bien){
        // (base liquidable pagada en el extranjero - reduccion) * tipo medio
        BigDecimal di = OperacionesUtils.calculaPorcentaje(getBaseLiquidableImpuestoSatisfechoExtranjero(bien), getTipoMedio(), 12);

        if(di!=null && bien.getImpuestoSatisfechoExtranjero()!=null)
            return (di.compareTo((BigDecimal)bien.getImpuestoSatisfechoExtranjero()) > 0)
                    ? (BigDecimal)bien.getImpuestoSatisfechoExtranjero() : di;
        else
            return null;
    }


    /**************************************************************************************************
     *                                        Calculos para los datos declarados                      *
     **************************************************************************************************/

    public BigDecimal calculaTotalValorDeclaradoDonacionBienesyDerechos(){
        BigDecimal total = null;

        total=OperacionesUtils.suma(total, calculaValorDeclaradoDonacionPorGrupo(Bien.GrupoBien.A));
        total=OperacionesUtils.suma(total, calculaValorDeclaradoDonacionPorGrupo(Bien.GrupoBien.B));
        total=OperacionesUtils.suma(total, calculaValorDeclaradoDonacionPorGrupo(Bien.GrupoBien.C));
        total=OperacionesUtils.suma(total, calculaValorDeclaradoDonacionPorGrupo(Bien.GrupoBien.D));

        return total;
    }


    /**
     * Bienes with no declared value are skipped. The group is matched on its string value.
     */
    public BigDecimal calculaValorDeclaradoDonacionPorGrupo(Bien.GrupoBien grupoBien){
        if(StringUtils.isEmpty(grupoBien.value()) || declaracion.getBienes()==null || declaracion.getBienes().size()<=0)
            return null;

        BigDecimal total = null;

        for(Bien b:declaracion.getBienes())
            if(grupoBien.value().equals(b.getGrupoBien())
            && b.getValorDeclaradoDonacion()!=null)
                total=OperacionesUtils.suma(total,((BigDecimal)b.getValorDeclaradoDonacion()));

        return total;
    }


    /**************************************************************************************************
     *                   Metodos para el calculo de la bonificacion del impuesto de donaciones        *
     **************************************************************************************************/

    // devuelve si se aplica o no la bonificacion, segun datos del modelo y grupo de parentesco
    private boolean isAplicableBonificacionImpuestoDonaciones() {
        // The constructor flag must be on, and the parentesco must qualify under either the La
        // Palma rule or the 651 rule.
        if (bonificacionImpuesto2016
        		&& (getCalculosModelo().isGrupoParentescoAptoBonificacionLaPalma(getDeclaracion())
        			|| getCalculosModelo().isGrupoParentescoAptoBonificacion651(getDeclaracion())))
            return true;
        else
            return false;
    }


    // determina si el bien tiene alguna bonificacion + documento publico aplicable
    private boolean isAplicableBonificacionBien(Bien bien) {
        // Life insurance only requires that no earlier bonification was used. Any other bien also
        // requires a public document.
        if (bien.isBienOtrosBienesTipoSegurosVida()) {
            // en caso de un seguro de vida no está permitido si hay bonificacion anterior
            return !(bien.getBonificacionDonacionAnterior());
        } else {
            if(!bien.getBonificacionDonacionAnterior()
            && declaracion.getDatosDocumento().isDocumentoPublico())
                return true;

        }
        return false;
    }


    // comprueba todos los bienes de la declaracion: cada uno tiene que ser donacion acumulable,
    // inmueble fuera de Canarias o bien bonificable
    private boolean isAplicableBonificacionTodosBienes() {
        // An empty list counts as all qualifying. Accumulable and outside-Canarias bienes never
        // block the total bonus.
        if(declaracion.getBienes()==null || declaracion.getBienes().size()<=0)
            return true;

        for(Bien b:declaracion.getBienes())
            if(!(b.isBienAcumulacionDonaciones()
                    || b.isBienInmuebleFueraCanarias())
                    && !isAplicableBonificacionBien(b))
                        return false;
        return true;
    }

    /** (cuota ajustada - bonificacion grupos I y II) por la relacion de la bonificacion del volcan */
    BigDecimal getValorBonificacionAfectosVolcanLaPalma(){
        return OperacionesUtils.multiplica(OperacionesUtils.resta(
            isCuotaTeorica ? getCuotaTributariaAjustadaTeorica() : getCuotaTributariaAjustada(), getValorBonificacionGruposIyII()),
                getRelacionBonificacionVolcan());
    }

    // devuelve si hay o no bonificacion para los grupos correspondientes
    BigDecimal getValorBonificacionGruposIyII(){
        // When every bien qualifies, the bonus is taken on the whole cuota. Otherwise it is taken
        // only on the cuota of the qualifying bienes, so non-qualifying bienes are never bonified.
        if (isAplicableBonificacionImpuestoDonaciones())
            // en caso de que añadiese documento publico otro bien de distinto devengo
            // pero se cumpliese el parentesco se aplicaria la bonificacion pero solo
            // se tiene que aplicar a los bienes que cumplen, y no al total
            return (isAplicableBonificacionTodosBienes())
                ? getValorBonificacionGruposIyIITotalBienes()
                : getValorBonificacionGruposIyIIBienesBonificables();
        else
            return null;
    }

    // totaliza la bonificacion y despues se multiplica por la bonificacion, que obtiene diferente importe segun la fecha de devengo
    private BigDecimal getValorBonificacionGruposIyIITotalBienes(){
        // The cuota net of double taxation is the amount the parentesco bonus applies to.
        BigDecimal cuotaTributaria = OperacionesUtils.resta(isCuotaTeorica ? getCuotaTributariaAjustadaTeorica() : getCuotaTributariaAjustada(), getValorDobleImposicionBienes());

        return obtenerBonificacionParentesco(cuotaTributaria);
    }

    // devuelve el valor de la bonificacion, teniendo en cuenta el parentesco del contribuyente
    // se calcula con la bonificacion correspondiente según la fecha de devengo
    // se agrupa todo aqui en el mismo metodo no hay que preocuparse si se añaden casos,
    // y se aplica directamente sobre el parametro base imponible
    private BigDecimal obtenerBonificacionParentesco(BigDecimal cuotaTributaria) {

    	// si el grupo de parentesco es apto para la bonificacion de La Palma,
    	// se aplica la bonificacion de los grupos II y III
    	if(calculosModelo.isGrupoParentescoAptoBonificacionLaPalma(getDeclaracion()))
            return getCalculosModelo().obtenerBonificacionParentescoGruposIIyIII(cuotaTributaria);


        // segun la fecha de devengo, el porcentaje se aplica al grupo I o a los grupos I y II;
        // al resto se aplica la bonificacion de los grupos II y III
        if (!getCalculosModelo().isAplicableBonificacionParentescoFechaDevengo(getDeclaracion().getContribuyente().getFechaDevengo()))
            return ("I".equals(getDeclaracion().getContribuyente().getGrupoParentesco()))
                ? OperacionesUtils.calculaPorcentaje(cuotaTributaria, DatosLiquidacion.PORCENTAJE_BONIFICACION_PARENTESCO_999)
                    : getCalculosModelo().obtenerBonificacionParentescoGruposIIyIII(cuotaTributaria);
        else
            return (getDeclaracion().getContribuyente().getGrupoParentesco().matches("(I|II)"))
                ? OperacionesUtils.calculaPorcentaje(cuotaTributaria, DatosLiquidacion.PORCENTAJE_BONIFICACION_PARENTESCO_999)
                    : getCalculosModelo().obtenerBonificacionParentescoGruposIIyIII(cuotaTributaria);
    }

    // obtengo cual es la cuota tributaria a partir de la base imponible con bonificacion
    private BigDecimal getCuotaTributariaBonificable(){
        return OperacionesUtils.calculaPorcentaje(getBaseLiquidableBonificable(), getTipoMedio());
    }

    // obtengo el sumatorio de todos los bienes bonificables
    public BigDecimal getBaseLiquidableBonificable(){
        // Each qualifying bien adds its valor gravado less its real reduction. Accumulable and
        // outside-Canarias bienes are excluded here, as in the bonifiable double taxation.
        BigDecimal blb = null;
        if(declaracion.getBienes()==null || declaracion.getBienes().size()<=0)
           return blb;


        for(Bien b:declaracion.getBienes())
            if(isAplicableBonificacionBien(b) && !b.isBienAcumulacionDonaciones()
            && !b.isBienInmuebleFueraCanarias())
                blb = OperacionesUtils.suma(blb,
                    OperacionesUtils.resta(b.getValorGravado(VALOR_REAL), getValorReduccionReal(b)));

        return blb;
    }


    // calcula el valor de BonificableDoble Imposicion sobre el impuesto bonificable
    private BigDecimal getValorDobleImposicionBienesBonificables() {
        BigDecimal di = null;

        if(declaracion.getBienes()==null || declaracion.getBienes().size()<=0)
            return di;

        for(Bien b:declaracion.getBienes())
            if(isAplicableBonificacionBien(b) && !b.isBienAcumulacionDonaciones()
            && !b.isBienInmuebleFueraCanarias())
                di = OperacionesUtils.suma(di,getValorDobleImposicionBien(b));

        return di;
    }


    // calcula la bonificacion de los grupos I y II solo sobre la cuota de los bienes bonificables
    private BigDecimal getValorBonificacionGruposIyIIBienesBonificables() {

        // TODO todo ver si hay que realizar esta comprobacion
        BigDecimal cuotaTributariaBonificable = OperacionesUtils.resta(getCuotaTributariaBonificable(), getValorDobleImposicionBienesBonificables());
        // A null or negative bonifiable cuota gives a bonus of zero, not null.
        return (cuotaTributariaBonificable!=null && (cuotaTributariaBonificable==null || cuotaTributariaBonificable.compareTo(BigDecimal.ZERO) >= 0))
                ? obtenerBonificacionParentesco(cuotaTributariaBonificable)
                    : BigDecimal.ZERO;
    }


    /**
     * obtengo la base imponible afecta a la bonificación del volcan de La Palma
     * @return	decimal
     */
    private BigDecimal getBaseBonificacionVolcan(){
        BigDecimal bbv = null;
        if(declaracion.getBienes()==null || declaracion.getBienes().size()<=0)
            return bbv;


        // se restan a la suma bruta aquellos bienes que tengan reduccion
        for(Bien b:declaracion.getBienes())
            if(b.hayBonificacionVolcanLaPalma()) {
                // The gross value is added first, and then the reduction is taken off using the
                // same net-value cap as getValorReduccionReal.
                bbv = OperacionesUtils.suma(bbv, b.getValorBrutoGravado());
                if (b.hayReduccion()) {
                    BigDecimal vrr = (((BigDecimal)b.getReduccion().getBaseReduccion()).compareTo(b.getValorNeto(VALOR_REAL)) > 0)
                        ? b.getValorNeto(VALOR_REAL) : (BigDecimal)b.getReduccion().getBaseReduccion();
                    bbv = OperacionesUtils.resta(bbv,
                             OperacionesUtils.calculaPorcentaje(vrr, (BigDecimal)b.getReduccion().getPorcentajeReduccion(), 12));

                }
            }
        return bbv;
    }

    // relacion en base del importe de la bonificacion (antes de aplicarse la
    // bonificaión) y la base imponible
    private BigDecimal getRelacionBonificacionVolcan(){
        // The ratio is rounded to 4 decimals. For example, a volcano base of 30,000 over a base
        // liquidable of 120,000 gives 0.2500.
        return OperacionesUtils.divide(getBaseBonificacionVolcan(),
        		isCuotaTeorica ? getBaseLiquidableTeorica() : getBaseLiquidableReal(),
                4) ;
    }

    /**************************************************************************************************
     *                                            GETTERS AND SETTERS                                 *
     **************************************************************************************************/

    public Declaracion getDeclaracion() {
        return declaracion;
    }


    public void setDeclaracion(Declaracion declaracion) {
        this.declaracion = declaracion;
    }


    public LectorItems getLectorItems() {
        return lectorItems;
    }


    public void setLectorItems(LectorItems lectorItems) {
        this.lectorItems = lectorItems;
    }


    public LectorItems651 getLectorItems651() {
        return lectorItems651;
    }


    public void setLectorItems651(LectorItems651 lectorItems651) {
        this.lectorItems651 = lectorItems651;
    }


    public LectorItemsSucesiones getLectorItemsSucesiones() {
        return lectorItemsSucesiones;
    }


    public void setLectorItemsSucesiones(LectorItemsSucesiones lectorItemsSucesiones) {
        this.lectorItemsSucesiones = lectorItemsSucesiones;
    }


    public CalculosModelo651 getCalculosModelo() {
        return calculosModelo;
    }


    public void setCalculosModelo(CalculosModelo651 calculosModelo) {
        this.calculosModelo = calculosModelo;
    }


    /**
     * The shared static logger is created on first use.
     */
    private org.apache.logging.log4j.Logger getLog() {
        if(log==null)
            log = LogManager.getLogger(Liquidador651Impl.class);
        return log;
    }
}
