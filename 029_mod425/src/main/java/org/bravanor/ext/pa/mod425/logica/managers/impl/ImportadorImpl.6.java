package org.bravanor.ext.pa.mod425.logica.managers.impl;

import org.apache.log4j.Logger;
import org.bravanor.ext.pa.mod425.logica.Locator;
import org.bravanor.ext.pa.mod425.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod425.logica.managers.Importador;

public class ImportadorImpl implements Importador {
    private static Logger log = null;

    /*
     * Clears zero-valued amounts in a Declaracion when no related data
     * supports them.
     */
    private void ajustarValorCasillas(final Declaracion declaracion) {
        // Order matters: later blocks read fields that earlier blocks may have nulled, so totals
        // are cleared before the results and volumes built from them. Only a value exactly equal
        // to 0.0 is cleared; null fields stay null and any nonzero value is kept.
        if ((declaracion.getTotalBasesIGIC() != null)
                && (declaracion.getTotalBasesIGIC().doubleValue() == 0.0)) {
            if (!Locator.getMI()
                        .existenDatosCasillasRegimenGeneral(declaracion)
                    && (declaracion.getModificacionBasesRepercutidas() == null)
                    && (declaracion.getModificacionBasesAcreedoresIncobrables() == null)) {
                declaracion.setTotalBasesIGIC(null);
            }
        }

        if ((declaracion.getTotalCuotasIGIC() != null)
                && (declaracion.getTotalCuotasIGIC().doubleValue() == 0.0)) {
            if (!Locator.getMI()
                        .existenDatosCasillasRegimenGeneral(declaracion)
                    &&
                    (declaracion.getModificacionCuotasRepercutidasRegimenGeneral() == null)
                    &&
                    (declaracion.getModificacionCuotasAcreedoresIncobrables() == null)
                    &&
                    (declaracion.getCuotasDevengadasInversionSujetoPasivo() == null)) {
                declaracion.setTotalCuotasIGIC(null);
            }
        }

        if ((declaracion.getSumaDeducciones() != null)
                && (declaracion.getSumaDeducciones().doubleValue() == 0.0)) {
            // The zero deduction sum is cleared only when no general-regime deduction data exists.
            if (!existenRegimenGeneralDeducciones(declaracion)) {
                declaracion.setSumaDeducciones(null);
            }
        }

        // Reads TotalCuotasIGIC and SumaDeducciones after the blocks above may have cleared them;
        // moved earlier, a zero result would be kept.
        if (((declaracion.getResultadoRegimenGeneral() != null)
                && (declaracion.getResultadoRegimenGeneral().doubleValue() == 0.0))) {
            if ((declaracion.getTotalCuotasIGIC() == null)
                    && (declaracion.getSumaDeducciones() == null)) {
                declaracion.setResultadoRegimenGeneral(null);
            }
        }

        // Depends on ResultadoRegimenGeneral having been settled just above.
        if ((declaracion.getResultadoAutoliquidacionesRegimenGeneral() != null)
                && (declaracion.getResultadoAutoliquidacionesRegimenGeneral().doubleValue() == 0.0)) {
            if ((declaracion.getResultadoRegimenGeneral() == null)
                    && (declaracion.getCuotasACompensarRegimenGeneral() == null)) {
                declaracion.setResultadoAutoliquidacionesRegimenGeneral(null);
            }
        }

        // The epigraph check is evaluated first, so it runs on every call, even when the field is
        // null or nonzero.
        if (!Locator.getMI()
                    .existenDatosModulosEpigrafes(declaracion.getEpigrafes())
                && (declaracion.getTotalCuotaAnualRegimenSimplificado() != null)
                && (declaracion.getTotalCuotaAnualRegimenSimplificado().doubleValue() == 0.0)) {
            declaracion.setTotalCuotaAnualRegimenSimplificado(null);
        }

        // Needs TotalCuotaAnualRegimenSimplificado as left by the block above; any non-null
        // component keeps a zero total.
        if ((declaracion.getTotalCuotasRegimenSimplificado() != null)
                && (declaracion.getTotalCuotasRegimenSimplificado().doubleValue() == 0.0)) {
            if ((declaracion.getTotalCuotaAnualRegimenSimplificado() == null) &&
                ((declaracion.getCuotasDevengadasEntregasActivosFijosInversion() == null) &
                (declaracion.getCuotasDevengadasArrendamientosBienesInmuebles() == null)) &&
                (declaracion.getRectificacionCuotasRepercutidasRegimenSimplificado() == null)) {
                declaracion.setTotalCuotasRegimenSimplificado(null);
            }
        }

        if ((declaracion.getTotalCuotasDeducibles() != null)
                && (declaracion.getTotalCuotasDeducibles().doubleValue() == 0.0)) {
            if ((declaracion.getCuotaDeducibleImportacionActivosFijos() == null) &&
                (declaracion.getCuotaDeducibleArrendamientoBienesInmuebles() == null)) {
                declaracion.setTotalCuotasDeducibles(null);
            }
        }

        // Relies on both simplified-regime cuota totals having been settled above.
        if (((declaracion.getResultadoRegimenSimplificado() != null)
                && (declaracion.getResultadoRegimenSimplificado().doubleValue() == 0.0))) {
            if ((declaracion.getTotalCuotasRegimenSimplificado() == null)
                    && (declaracion.getTotalCuotasDeducibles() == null)) {
                declaracion.setResultadoRegimenSimplificado(null);
            }
        }

        // Depends on ResultadoRegimenSimplificado having been settled just above.
        if ((declaracion.getResultadoAutoliquidacionesRegimenSimplificado() != null)
                && (declaracion.getResultadoAutoliquidacionesRegimenSimplificado().doubleValue() == 0.0)) {
            if ((declaracion.getResultadoRegimenSimplificado() == null)
                    && (declaracion.getCuotasACompensarRegimenSimplificado() == null)) {
                declaracion.setResultadoAutoliquidacionesRegimenSimplificado(null);
            }
        }

        // Keyed on TotalBasesIGIC after the first block may have nulled it; a zero operations
        // figure is kept while a base total remains.
        if ((declaracion.getTotalBasesIGIC() == null)
                && (declaracion.getOperacionesRegimenGeneral() != null)
                && (declaracion.getOperacionesRegimenGeneral().doubleValue() == 0.0)) {
            declaracion.setOperacionesRegimenGeneral(null);
        }

        if (!Locator.getMI()
                    .existenDatosModulosEpigrafes(declaracion.getEpigrafes())
                && (declaracion.getOperacionesRegimenSimplificado() != null)
                && (declaracion.getOperacionesRegimenSimplificado().doubleValue() == 0.0)) {
            declaracion.setOperacionesRegimenSimplificado(null);
        }

        // Runs last because it needs both regime operation figures already cleared; one non-null
        // component keeps a zero total.
        if ((declaracion.getTotalVolumenOperaciones() != null)
                && (declaracion.getTotalVolumenOperaciones().doubleValue() == 0.0)) {
            if ((declaracion.getOperacionesRegimenGeneral() == null) &&
                (declaracion.getExportaciones() == null) &&
                (declaracion.getOperacionesRelativasAreasExentas() == null) &&
                (declaracion.getOperacionesConDerechoDeduccion() == null) &&
                (declaracion.getOperacionesSinDerechoDeduccion() == null) &&
                (declaracion.getOperacionesRegimenSimplificado() == null) &&
                (declaracion.getOperacionesRegimenAgriculturaGanaderia() == null) &&
                (declaracion.getOperacionesRegimenCriterioCaja() == null)) {
                declaracion.setTotalVolumenOperaciones(null);
            }
        }
    }

    /**
     * Creates the shared logger on first use; the check is not synchronized, so concurrent first
     * calls may each do the lookup.
     */
    private Logger getLog() {
        if (log == null) {
            log = Logger.getLogger(ImportadorImpl.class);
        }

        return log;
    }
}
