package org.bravanor.ext.pa.sucesiones.comun.vista.paneles.bienes;

public class PanelCargas extends javax.swing.JPanel {
}
