package org.bravanor.ext.pa.sucesiones.comun.utils.nubesmagin;

public class RegistrosComunes {
}
