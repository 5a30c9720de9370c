package org.bravanor.ext.pa.sucesiones.comun.vista.paneles.contribuyente;

public class PanelDatosIdentificativos extends javax.swing.JPanel {
}
