package org.bravanor.ext.pa.sucesiones.comun.vista.paneles.bienes;

public class PanelExencion extends javax.swing.JPanel {
}
