package org.bravanor.ext.pa.sucesiones.comun.vista.paneles.representante;

public class PanelRepresentante extends javax.swing.JPanel {
}
