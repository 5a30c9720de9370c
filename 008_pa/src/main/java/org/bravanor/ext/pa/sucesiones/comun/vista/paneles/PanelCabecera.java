package org.bravanor.ext.pa.sucesiones.comun.vista.paneles;

public class PanelCabecera extends javax.swing.JPanel {
}
