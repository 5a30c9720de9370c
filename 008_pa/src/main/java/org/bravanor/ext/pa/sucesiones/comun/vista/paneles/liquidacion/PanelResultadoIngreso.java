package org.bravanor.ext.pa.sucesiones.comun.vista.paneles.liquidacion;

public class PanelResultadoIngreso extends javax.swing.JPanel {
}
