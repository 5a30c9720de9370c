package org.bravanor.ext.pa.sucesiones.comun.vista.paneles.bienes;

public class PanelReduccion extends javax.swing.JPanel {
}
