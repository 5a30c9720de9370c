/*
 * Builds a fixed-size Swing panel inside a titled border that shows two bold headings and eight
 * checkboxes: three on the left for the documents always required, and five on the right for the
 * ways the inheritance can be declared. The constructor calls inicializar, which turns off the
 * layout manager and adds each component through its getter. Each getter creates its component on
 * the first call and returns that same instance on later calls, so outside code that calls a
 * getter gets the very checkbox shown on screen and can read or set whether it is selected. No
 * listeners are attached here.
 */
package org.bravanor.ext.pa.mod660.vista.paneles.documentos;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * Panel con la informacion sobre la documentación obligatoria que ha de 
 * aportarse y la manifestación de la herencia que se va a realizar
 */
public class PanelDocumentacionObligatoria extends JPanel {

	private static final long serialVersionUID = -1331311027308690537L;
	/**
	 * Every component field starts as null, and its getter builds it only when it is still null,
	 * so null here just means the component has not been asked for yet.
	 */
	private JLabel jlblDocumentacionObligatoria = null;
	private JLabel jlblDocumentoManifestacionHerencia = null;
	private JCheckBox jchkCertificadoFallecimiento = null;
	private JCheckBox jchkCertificadoRegistroUltimaVoluntad = null;
	private JCheckBox jchkFotocopiaNIFCausanteInteresados = null;
	private JCheckBox jchkCopiaAutorizadaTestamento = null;
	private JCheckBox jchkTestimonioDeclaracionHerederos = null;
	private JCheckBox jchkActaNotoriedad = null;
	private JCheckBox jchkDocumentoNotarial = null;
	private JCheckBox jchkDocumentoPrivado = null;

	/**
	 * Constructor de la clase
	 */
	public PanelDocumentacionObligatoria() {
		super();
        // inicializar runs once, from the constructor, so the components exist and are placed
        // before the panel can be shown.
        this.inicializar();
		
	}
	
	/**
	 * Inicializa los componentes de la pantalla
	 */
	private void inicializar(){
		// The null border argument makes the titled border use the look and feel's default
		// outline, and the null font and color are replaced just below.
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "1. Documentación obligatoria", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
	
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		// With no layout manager, each child is drawn at the bounds it sets itself, and a child
		// with no bounds would stay zero-sized and never appear.
		this.setLayout(null);
		
		// setSize matters when the parent also places children by hand, while the preferred size
		// is what a parent layout manager reads, because a null layout cannot work out a preferred
		// size by itself.
		this.setSize(900, 180);
		this.setPreferredSize(new Dimension(900, 180));
		
		this.setBorder(titledBorder);
		
		// Each add call goes through a getter, which builds the component at that moment, and the
		// null constraint is allowed because no layout manager reads it.
		this.add(getJlblDocumentacionObligatoria(), null);
		this.add(getJlblManifestacionHerencia(), null);
		this.add(getJchkCertificadoFallecimiento(), null);
		this.add(getJchkCertificadoRegistroUltimaVoluntad(), null);
		this.add(getJchkFotocopiaNIFCausanteInteresados(), null);
		this.add(getJchkCopiaAutorizadaTestamento(), null);
		this.add(getJchkTestimonioDeclaracionHerederos(), null);
		this.add(getJchkActaNotoriedad(), null);
		this.add(getJchkDocumentoNotarial(), null);
		this.add(getJchkDocumentoPrivado(), null);
    }
	
	
	/**
	 * This method initializes jlblDocumentacionObligatoria	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblDocumentacionObligatoria() {
		// The same create-once check appears in every getter, so repeated calls never replace a
		// component that has already been added to the panel.
		if (jlblDocumentacionObligatoria == null) {
			
			jlblDocumentacionObligatoria = new JLabel();
			jlblDocumentacionObligatoria.setFont(new Font("Arial", Font.BOLD, 12));
			// The left column sits at x=12, with the heading at y=28 and the checkboxes at y=52,
			// 77 and 102, so each row is 25 pixels below the last.
			jlblDocumentacionObligatoria.setBounds(new Rectangle(12, 28, 346, 15));
			jlblDocumentacionObligatoria.setText("La siguiente documentación ha de presentarse siempre:");
		}
		return jlblDocumentacionObligatoria;
	}
	
	
	/**
	 * This method initializes jlblDocumentoManifestacionHerencia	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblManifestacionHerencia() {
		if (jlblDocumentoManifestacionHerencia == null) {
			
			jlblDocumentoManifestacionHerencia = new JLabel();
			jlblDocumentoManifestacionHerencia.setFont(new Font("Arial", Font.BOLD, 12));
			jlblDocumentoManifestacionHerencia.setText("Manifestación de la herencia, mediante:");
			jlblDocumentoManifestacionHerencia.setSize(new Dimension(258, 15));
			// x=468 matches the right column of checkboxes, so this heading sits above them.
			// Setting the size and then the location does the same as setBounds.
			jlblDocumentoManifestacionHerencia.setLocation(new Point(468, 28));
			
		}
		return jlblDocumentoManifestacionHerencia;
	}

	/**
	 * This method initializes jchkCertificadoFallecimiento	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJchkCertificadoFallecimiento() {
		if (jchkCertificadoFallecimiento == null) {
			jchkCertificadoFallecimiento = new JCheckBox();
			// The leading space in each checkbox text leaves a gap between the box and its text.
			jchkCertificadoFallecimiento.setText(" Certificado de defunción del causante.");
			
			jchkCertificadoFallecimiento.setFont(new Font("Arial", Font.PLAIN, 12));
			jchkCertificadoFallecimiento.setBounds(12, 52, 361, 20);

		}
		return jchkCertificadoFallecimiento;
	}

	/**
	 * This method initializes jchkCertificadoRegistroUltimaVoluntad	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJchkCertificadoRegistroUltimaVoluntad() {
		if (jchkCertificadoRegistroUltimaVoluntad == null) {
			jchkCertificadoRegistroUltimaVoluntad = new JCheckBox();
			jchkCertificadoRegistroUltimaVoluntad.setText(" Certificado del Registro general de actos de últimas voluntades.");
			jchkCertificadoRegistroUltimaVoluntad.setFont(new Font("Arial", Font.PLAIN, 12));
			jchkCertificadoRegistroUltimaVoluntad.setBounds(12, 77, 431, 20);		
		}
		return jchkCertificadoRegistroUltimaVoluntad;
	}

	/**
	 * This method initializes jchkFotocopiaNIFCausanteInteresados	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJchkFotocopiaNIFCausanteInteresados() {
		if (jchkFotocopiaNIFCausanteInteresados == null) {
			jchkFotocopiaNIFCausanteInteresados = new JCheckBox();
			// Top alignment keeps the box beside the first line of the three-line text instead of
			// centering it in the 53-pixel-high area.
			jchkFotocopiaNIFCausanteInteresados.setVerticalAlignment(SwingConstants.TOP);
			// A checkbox does not wrap plain text, so HTML with <br> splits it into three lines.
			// The &nbsp; entities copy the leading space the other texts use to separate the box
			// from the text.
			jchkFotocopiaNIFCausanteInteresados.setText("<html> &nbsp; Fotocopia del DNI o NIF del causante y de las personas interesadas en <br>&nbsp; la sucesión. &nbsp; En el caso de menores sin DNI, debe aportarse fotocopia  <br>&nbsp; del libro de familia.</html>");
			jchkFotocopiaNIFCausanteInteresados.setFont(new Font("Arial", Font.PLAIN, 12));
			// A height of 53 fits three lines, so this checkbox spans y=102 to 155 and is the
			// lowest item in the left column.
			jchkFotocopiaNIFCausanteInteresados.setBounds(12, 102, 431, 53);
		}
		return jchkFotocopiaNIFCausanteInteresados;
	}

	/**
	 * This method initializes jchkCopiaAutorizadaTestamento	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJchkCopiaAutorizadaTestamento() {
		if (jchkCopiaAutorizadaTestamento == null) {
			jchkCopiaAutorizadaTestamento = new JCheckBox();
			jchkCopiaAutorizadaTestamento.setText(" Copia autorizada de las disposiciones testamentarias (testamento).");
			jchkCopiaAutorizadaTestamento.setFont(new Font("Arial", Font.PLAIN, 12));
			// The right column starts at x=468 and uses the same 25-pixel step from y=52 as the
			// left column.
			jchkCopiaAutorizadaTestamento.setBounds(468, 52, 404, 20);		
		}
		return jchkCopiaAutorizadaTestamento;
	}

	/**
	 * This method initializes jchkTestimonioDeclaracionHerederos	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJchkTestimonioDeclaracionHerederos() {
		if (jchkTestimonioDeclaracionHerederos == null) {
			jchkTestimonioDeclaracionHerederos = new JCheckBox();
			jchkTestimonioDeclaracionHerederos.setText(" Testimonio de la declaración de herederos.");
			jchkTestimonioDeclaracionHerederos.setFont(new Font("Arial", Font.PLAIN, 12));
			jchkTestimonioDeclaracionHerederos.setBounds(468, 77, 395, 20);		
		}
		return jchkTestimonioDeclaracionHerederos;
	}

	/**
	 * This method initializes jchkActaNotoriedad	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJchkActaNotoriedad() {
		if (jchkActaNotoriedad == null) {
			jchkActaNotoriedad = new JCheckBox();
			jchkActaNotoriedad.setText(" Acta de notoriedad.");
			jchkActaNotoriedad.setFont(new Font("Arial", Font.PLAIN, 12));
			jchkActaNotoriedad.setBounds(468, 102, 408, 20);		
		}
		return jchkActaNotoriedad;
	}

	/**
	 * This method initializes jchkDocumentoNotarial	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJchkDocumentoNotarial() {
		if (jchkDocumentoNotarial == null) {
			jchkDocumentoNotarial = new JCheckBox();
			jchkDocumentoNotarial.setText(" Documento notarial y copia de la manifestación de herencia.");
			jchkDocumentoNotarial.setFont(new Font("Arial", Font.PLAIN, 12));
			jchkDocumentoNotarial.setBounds(468, 127, 389, 20);		
		}
		return jchkDocumentoNotarial;
	}

	/**
	 * This method initializes jchkDocumentoPrivado	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJchkDocumentoPrivado() {
		if (jchkDocumentoPrivado == null) {
			jchkDocumentoPrivado = new JCheckBox();
			jchkDocumentoPrivado.setText(" Documento privado y copia de la manifestación de herencia.");
			jchkDocumentoPrivado.setFont(new Font("Arial", Font.PLAIN, 12));
			// This last row spans y=152 to 172 and x=468 to 882, which fits inside the 900 by 180
			// panel set in inicializar.
			jchkDocumentoPrivado.setBounds(468, 152, 414, 20);		
		}
		return jchkDocumentoPrivado;
	}

}
