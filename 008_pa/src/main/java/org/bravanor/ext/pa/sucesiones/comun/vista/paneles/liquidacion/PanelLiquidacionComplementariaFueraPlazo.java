package org.bravanor.ext.pa.sucesiones.comun.vista.paneles.liquidacion;

public class PanelLiquidacionComplementariaFueraPlazo extends javax.swing.JPanel {
}
