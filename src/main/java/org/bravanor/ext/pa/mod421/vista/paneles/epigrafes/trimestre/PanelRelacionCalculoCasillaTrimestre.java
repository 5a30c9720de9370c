/*
 * Lists the quota calculation rows of a trimestral epigraph model in a table, with five black row
 * markers numbered 01 to 05 placed to the left of its scroll pane. The table comes from the parent
 * class and is adjusted once here to set column alignment. The two bounds overrides give fixed
 * sizes for the scroll pane and table.
 */
package org.bravanor.ext.pa.mod421.vista.paneles.epigrafes.trimestre;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelRelacionEntidades;

public class PanelRelacionCalculoCasillaTrimestre extends PanelRelacionEntidades {

	private static final long serialVersionUID = 1L;
	
	private JTable jTable;
	private JLabel jlblEtiqueta01 = null, jlblEtiqueta02 = null, jlblEtiqueta03 = null, jlblEtiqueta04 = null, jlblEtiqueta05 = null;
	
	/**
	 * Unlike the four-argument constructor, this one adds none of the 01-05 markers.
	 */
	public PanelRelacionCalculoCasillaTrimestre(ModeloEpigrafeTrimestre modeloEpigrafe){
		super(modeloEpigrafe);
		
	}
	
	public PanelRelacionCalculoCasillaTrimestre(ModeloEpigrafeTrimestre modeloEpigrafe, String titulo, int ancho, int alto) {
		super(modeloEpigrafe, titulo, ancho, alto);
		// Markers are added right after the parent is built; each getter creates its label once
		// and returns it on later calls.
		super.add(getJlblEtiqueta01(), null);
		super.add(getJlblEtiqueta02(), null);
		super.add(getJlblEtiqueta03(), null);
		super.add(getJlblEtiqueta04(), null);
		super.add(getJlblEtiqueta05(), null);
	}
	
	@Override
	public JTable getJTable() {
        // The first call takes the parent's table, sets renderers and caches it; later calls
        // return the cached table without touching the renderers again.
        if (jTable == null) {
        	jTable = super.getJTable();
        	//centrar datos en buscador
        	for (int i = 0; i < 4; i ++){
        		jTable.getColumnModel().getColumn(i).setCellRenderer(super.getRenderCentrar());
        	}
        	jTable.getColumnModel().getColumn(4).setCellRenderer(super.getRenderDerecha());
        }
        return jTable;
    }
	
	
	public JLabel getJlblEtiqueta01(){
		if(jlblEtiqueta01 == null){
			jlblEtiqueta01 = new JLabel("01");
			jlblEtiqueta01.setOpaque(true);
			jlblEtiqueta01.setHorizontalAlignment(SwingConstants.CENTER);
			jlblEtiqueta01.setForeground(Color.WHITE);
			jlblEtiqueta01.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			jlblEtiqueta01.setBackground(Color.BLACK);
			// Markers step down 20 px each (y 56, 76, 96, 116, 136), all spanning x 10-30, just
			// left of the scroll pane at x 31.
			jlblEtiqueta01.setBounds(10, 56, 20, 20);
		}
		return jlblEtiqueta01;
	}

	public JLabel getJlblEtiqueta02(){
		if(jlblEtiqueta02 == null){
			jlblEtiqueta02 = new JLabel("02");
			jlblEtiqueta02.setOpaque(true);
			jlblEtiqueta02.setHorizontalAlignment(SwingConstants.CENTER);
			jlblEtiqueta02.setForeground(Color.WHITE);
			jlblEtiqueta02.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			jlblEtiqueta02.setBackground(Color.BLACK);
			jlblEtiqueta02.setBounds(10, 76, 20, 20);
		}
		return jlblEtiqueta02;
	}
	
	public JLabel getJlblEtiqueta03(){
		if(jlblEtiqueta03 == null){
			jlblEtiqueta03 = new JLabel("03");
			jlblEtiqueta03.setOpaque(true);
			jlblEtiqueta03.setHorizontalAlignment(SwingConstants.CENTER);
			jlblEtiqueta03.setForeground(Color.WHITE);
			jlblEtiqueta03.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			jlblEtiqueta03.setBackground(Color.BLACK);
			jlblEtiqueta03.setBounds(10, 96, 20, 20);
		}
		return jlblEtiqueta03;
	}
	
	public JLabel getJlblEtiqueta04(){
		if(jlblEtiqueta04 == null){
			jlblEtiqueta04 = new JLabel("04");
			jlblEtiqueta04.setOpaque(true);
			jlblEtiqueta04.setHorizontalAlignment(SwingConstants.CENTER);
			jlblEtiqueta04.setForeground(Color.WHITE);
			jlblEtiqueta04.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			jlblEtiqueta04.setBackground(Color.BLACK);
			jlblEtiqueta04.setBounds(10, 116, 20, 20);
		}
		return jlblEtiqueta04;
	}
	
	public JLabel getJlblEtiqueta05(){
		if(jlblEtiqueta05 == null){
			jlblEtiqueta05 = new JLabel("05");
			jlblEtiqueta05.setOpaque(true);
			jlblEtiqueta05.setHorizontalAlignment(SwingConstants.CENTER);
			jlblEtiqueta05.setForeground(Color.WHITE);
			jlblEtiqueta05.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			jlblEtiqueta05.setBackground(Color.BLACK);
			jlblEtiqueta05.setBounds(10, 136, 20, 20);
		}
		return jlblEtiqueta05;
	}
	
	
	@Override
	public Rectangle getJScrollPaneBounds() {
		// A new Rectangle on each call, so a caller that changes it does not alter later results;
		// the pane runs from (31,31) to y 157, just past the last marker's bottom at 156.
		return new Rectangle(31, 31, 810, 126);
	}

	@Override
	public Rectangle getJTableBounds(){
		// Table bounds 770x158, taller than the 126 px scroll pane that holds them.
		return new Rectangle(10, 24, 770, 158);
	}
	
	
}
