package org.bravanor.ext.pa.sucesiones.comun.vista.paneles.contribuyente;

public class PanelDatosIdentificativosBase extends javax.swing.JPanel {
}
