package org.bravanor.ext.pa.mod425.vista.paneles.repep;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

/**
 * Esta clase representa el panel de la declaración informativa del volumen de
 * operaciones en el Régimen Especial del Pequeño Empresario o Profesional.
 */
public class PanelRegimenPequenoEmpresario extends JPanel {

	public static final long serialVersionUID = 1L;

	/**
	 * Etiqueta "Importe de operaciones habituales u ocasionales sujetas al IGIC
	 * exentas por Régimen especial del pequeño empresario o profesional".
	 */
	private JLabel jlblOperacionesExentasRegimenPequenoEmpresario = null;	
	
	/**
	 * Etiqueta "Importe de operaciones sujetas al IGIC exentas por Régimen
	 * Especial del comerciante minorista".
	 */
	private JLabel jlblOperacionesExentasRegimenComercianteMinorista = null;	
	
	/**
	 * Etiqueta "Importe de entrega de bienes y prestaciones de servicios no
	 * sujetas al IGIC".
	 */
	private JLabel jlblImporteOperacionesHabitualesNoSujetasIGIC = null;	
	
	/**
	 * Etiqueta "Importe de operaciones ocasionales".
	 */
	private JLabel jlblImporteOperacionesOcasionales = null;	
	
	/**
	 * Etiqueta "Importe en el supuesto de transmisión de la totalidad o parte
	 * del patrimonio empresarial o profesional".
	 */
	private JLabel jlblImporteTransmisionPatrimonio = null;	
	
	/**
	 * Etiqueta "Total volumen de operaciones en el REPEP".
	 */
	private JLabel jlblTotalVolumenOperaciones = null;
	
	/**
	 * Etiqueta Casilla de Operaciones exentas por el Régimen Especial del
	 * pequeño Empresario o Profesional
	 */
	private JLabel jlblCasOperacionesExentasRegimenPequenoEmpresario = null;
	
	/**
	 * Etiqueta Casilla de Operaciones exentas por Régimen Especial del
	 * comerciante minorista
	 */
	private JLabel jlblCasOperacionesExentasRegimenComercianteMinorista = null;
	
	/**
	 * Etiqueta Casilla de entrega de bienes y prestaciones de servicios no
	 * sujetas al IGIC
	 */
	private JLabel jlblCasImporteOperacionesHabitualesNoSujetasIGIC = null;
	
	/**
	 * Etiqueta Casilla de Operaciones ocasionales
	 */
	private JLabel jlblCasImporteOperacionesOcasionales = null;
	
	/**
	 * Etiqueta Casilla de importe en el supuesto de transmisión de la
	 * totalidad o parte del patrimonio empresarial o profesional
	 */	
	private JLabel jlblCasImporteTransmisionPatrimonio = null;
	
	/**
	 * Etiqueta Casilla de Total volumen de operaciones en el REPEP
	 */	
	private JLabel jlblCasTotalVolumenOperaciones = null;	
	
	
	/**
	 * Caja de texto de Operaciones exentas por el Régimen Especial del
	 * pequeño Empresario o Profesional
	 */
	private JTextField jtxfOperacionesExentasRegimenPequenoEmpresario = null;	
	
	/**
	 * Caja de texto de Operaciones exentas por Régimen Especial del
	 * comerciante minorista
	 */
	private JTextField jtxfOperacionesExentasRegimenComercianteMinorista = null;	
	
	/**
	 * Caja de texto de entrega de bienes y prestaciones de servicios no
	 * sujetas al IGIC
	 */
	private JTextField jtxfImporteOperacionesHabitualesNoSujetasIGIC = null;	
	
	/**
	 * Caja de texto de Operaciones ocasionales
	 */
	private JTextField jtxfImporteOperacionesOcasionales = null;	
	
	/**
	 * Caja de texto de Importe en el supuesto de transmisión de la totalidad o
	 * parte del patrimonio empresarial o profesional
	 */
	private JTextField jtxfImporteTransmisionPatrimonio = null;	
	
	/**
	 * Caja de texto de Total volumen de operaciones en el REPEP
	 */
	private JTextField jtxfTotalVolumenOperaciones = null;	
	

	/**
	 * Crea el panel e inicializa sus componentes.
	 */
	public PanelRegimenPequenoEmpresario() {
		super();
		// All components are built and placed here, so any getter called after construction
		// returns a component already on the panel, except those for occasional operations.
		inicializar();
	}

	/**
	 * Inicializa el borde, el tamaño y los componentes del panel. Los
	 * componentes de operaciones ocasionales no se añaden al panel.
	 */
	public void inicializar() {
        // This method is public. Calling it again adds the same cached components once more, and
        // because Swing removes a component from its current parent before adding it, they are not
        // duplicated. A null inner border makes the titled border use the look-and-feel default,
        // while the title font and colour are set explicitly below.
        TitledBorder borde = BorderFactory.createTitledBorder(null, 
		        "Declaración informativa del volumen de operaciones en el Régimen Especial del Pequeño Empresario o Profesional", 
        		TitledBorder.DEFAULT_JUSTIFICATION, 
        		TitledBorder.DEFAULT_POSITION, 
        		null, 
        		null);
		borde.setTitleFont(new Font("Arial", Font.BOLD, 12));
		borde.setTitleColor(Color.black);		
        this.setBorder(borde);        
		// With no layout manager every child must get its size and position from its own getter,
		// otherwise it stays 0x0 and is not drawn. The preferred sizes set on the text fields have
		// no effect inside this panel.
		this.setLayout(null);
		// The column layout is worked out for the 836 px width: descriptions run from x=10 to 609,
		// the black box numbers from 619 to 644, and the amount fields from 645 to 825.
		this.setDimension(new Dimension(836, 207));
		// Each getter builds its component on the first call and returns the same instance
		// afterwards, so everything exists once the constructor finishes. The label, box and field
		// for occasional operations (145) are not added here, and calling their getters creates
		// them without showing them.
		this.add(getJlblOperacionesExentasRegimenPequenoEmpresario(), null);				
		this.add(getJlblOperacionesExentasRegimenComercianteMinorista(), null);				
		this.add(getJlblImporteOperacionesHabitualesNoSujetasIGIC(), null);				
		this.add(getJlblImporteTransmisionPatrimonio(), null);				
		this.add(getJlblOpeRegSimplificado(), null);				
		this.add(getJlblCasTotalVolumenOperaciones(), null);
		this.add(getJlblCasOperacionesExentasRegimenPequenoEmpresario(), null);
		this.add(getJlblCasOperacionesExentasRegimenComercianteMinorista(), null);
		this.add(getJlblCasImporteOperacionesHabitualesNoSujetasIGIC(), null);
		this.add(getJlblCasImporteTransmisionPatrimonio(), null);
		this.add(getJtxfOperacionesExentasRegimenPequenoEmpresario(), null);
		this.add(getJtxfOperacionesExentasRegimenComercianteMinorista(), null);
		this.add(getJtxfImporteOperacionesHabitualesNoSujetasIGIC(), null);
		this.add(getJtxfImporteTransmisionPatrimonio(), null);
		this.add(getJtxfTotalVolumenOperaciones(), null);
	}
	

	/**
	 * Obtiene la etiqueta "Importe de operaciones habituales u ocasionales sujetas al IGIC 
	 * exentas por Régimen especial del pequeño empresario o profesional"
	 * 
	 * @return La etiqueta
	 */
	public JLabel getJlblOperacionesExentasRegimenPequenoEmpresario() {
		if (jlblOperacionesExentasRegimenPequenoEmpresario == null) {
			jlblOperacionesExentasRegimenPequenoEmpresario = new JLabel();
			// TOP keeps the two-line text at the top of its 42 px height, so the first line stays
			// near box 142 at y=40 instead of being centred in the label.
			jlblOperacionesExentasRegimenPequenoEmpresario.setVerticalAlignment(SwingConstants.TOP);
			// The html wrapper lets the label break onto a second line at the br, and the CR/LF
			// inside it counts only as a space. The run of dots has no spaces, so it cannot wrap;
			// whatever exceeds the 599 px width is cut off, leaving a leader that ends just before
			// box 142.
			jlblOperacionesExentasRegimenPequenoEmpresario.setText("<html>Importe de operaciones habituales u ocasionales sujetas al IGIC\r\n" + 
					"exentas por R\u00e9gimen especial del <br>" +
					" peque\u00f1o empresario o profesional ......................................................................................................................................</html>");  
			// The 42 px height holds the two lines of Arial 12 produced by the br.
			jlblOperacionesExentasRegimenPequenoEmpresario.setSize(new Dimension(599,42)); 
			jlblOperacionesExentasRegimenPequenoEmpresario.setLocation(new Point(10,33));
			jlblOperacionesExentasRegimenPequenoEmpresario.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jlblOperacionesExentasRegimenPequenoEmpresario;
	}

	/**
	 * Obtiene la etiqueta "Importe de operaciones sujetas al IGIC exentas por Régimen
	 * Especial del comerciante minorista"
	 * 
	 * @return La etiqueta
	 */
	public JLabel getJlblOperacionesExentasRegimenComercianteMinorista() {
		if (jlblOperacionesExentasRegimenComercianteMinorista == null) {
			jlblOperacionesExentasRegimenComercianteMinorista = new JLabel();
			// Outside html a JLabel draws a single line, so the CR/LF here does not break the
			// text. The 16 px height fits that one line, and the dots beyond 599 px are trimmed.
			jlblOperacionesExentasRegimenComercianteMinorista.setText("Importe de operaciones sujetas al IGIC exentas por R\u00e9gimen especial \r\n" + 
					"del comerciante minorista .......................................................................................................");  
			jlblOperacionesExentasRegimenComercianteMinorista.setSize(new Dimension(599,16)); 
			jlblOperacionesExentasRegimenComercianteMinorista.setLocation(new Point(10,73));
			jlblOperacionesExentasRegimenComercianteMinorista.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jlblOperacionesExentasRegimenComercianteMinorista;
	}

	/**
	 * Obtiene la etiqueta "Importe de entrega de bienes y prestaciones de
	 * servicios no sujetas al IGIC"
	 * 
	 * @return La etiqueta
	 */
	public JLabel getJlblImporteOperacionesHabitualesNoSujetasIGIC() {
		if (jlblImporteOperacionesHabitualesNoSujetasIGIC == null) {
			jlblImporteOperacionesHabitualesNoSujetasIGIC = new JLabel();
			// The trailing dots fill the row up to the box 144 column, and the 599 px width trims
			// any excess.
			jlblImporteOperacionesHabitualesNoSujetasIGIC.setText("Importe de entrega de bienes y prestaciones de servicios no sujetas al IGIC " +
					".........................................................................................................");  
			jlblImporteOperacionesHabitualesNoSujetasIGIC.setSize(new Dimension(599,16)); 
			jlblImporteOperacionesHabitualesNoSujetasIGIC.setLocation(new Point(10,100));
			jlblImporteOperacionesHabitualesNoSujetasIGIC.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jlblImporteOperacionesHabitualesNoSujetasIGIC;
	}

	/**
	 * Obtiene la etiqueta "Importe de operaciones ocasionales"
	 * 
	 * @return La etiqueta
	 */
	public JLabel getJlblImporteOperacionesOcasionales() {
		if (jlblImporteOperacionesOcasionales == null) {
			jlblImporteOperacionesOcasionales = new JLabel();
			// This label is placed at y=149 to line up with box 145 at y=146. Since inicializar
			// never adds it, it appears only if a caller adds it to a container.
			jlblImporteOperacionesOcasionales.setText("Importe de operaciones ocasionales ...................................................................................................................................");  
			jlblImporteOperacionesOcasionales.setSize(new Dimension(599,16)); 
			jlblImporteOperacionesOcasionales.setLocation(new Point(10,149));
			jlblImporteOperacionesOcasionales.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jlblImporteOperacionesOcasionales;
	}

	/**
	 * Obtiene la etiqueta "Importe en el supuesto de transmisión de la totalidad o parte del patrimonio 
	 * empresarial o profesional"
	 * 
	 * @return La etiqueta
	 */
	public JLabel getJlblImporteTransmisionPatrimonio() {
		if (jlblImporteTransmisionPatrimonio == null) {
			jlblImporteTransmisionPatrimonio = new JLabel();
			jlblImporteTransmisionPatrimonio.setText("Importe en el supuesto de transmisi\u00f3n de la totalidad o parte " + 
					"del patrimonio empresarial o profesional ......................................................................................................................................");  			
			jlblImporteTransmisionPatrimonio.setSize(new Dimension(599,16)); 
			jlblImporteTransmisionPatrimonio.setLocation(new Point(10,127));
			jlblImporteTransmisionPatrimonio.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jlblImporteTransmisionPatrimonio;
	}

	/**
	 * Obtiene la etiqueta "Total volumen de operaciones en el Régimen Especial del 
	 * Pequeño Empresario o Profesional"
	 * 
	 * @return La etiqueta
	 */
	public JLabel getJlblOpeRegSimplificado() {
		if (jlblTotalVolumenOperaciones == null) {
			jlblTotalVolumenOperaciones = new JLabel();
			jlblTotalVolumenOperaciones.setText("Total volumen de operaciones en el REPEP ....................................................................................................................................................");  
			// This label starts 40 px further right (x=50) but ends at the same 609 px edge as the
			// others, so the total's dot leader still meets box 147. Bold sets it apart as the
			// total.
			jlblTotalVolumenOperaciones.setSize(new Dimension(559,16)); 
			jlblTotalVolumenOperaciones.setLocation(new Point(50,170));
			jlblTotalVolumenOperaciones.setFont(new Font("Arial", Font.BOLD, 12));
		}
		return jlblTotalVolumenOperaciones;
	}	
	
	/**
	 * Obtiene Casilla de Operaciones exentas por el Régimen Especial del
	 * pequeño Empresario o Profesional
	 * 
	 * @return La etiqueta
	 */
	public JLabel getJlblCasOperacionesExentasRegimenPequenoEmpresario() {
		if (jlblCasOperacionesExentasRegimenPequenoEmpresario == null) {
			// JLabel is transparent by default, so setOpaque(true) is what makes the black
			// background paint; without it the white box number would be drawn straight onto the
			// panel and be nearly invisible.
			jlblCasOperacionesExentasRegimenPequenoEmpresario = new JLabel("142");  
			jlblCasOperacionesExentasRegimenPequenoEmpresario.setOpaque(true);
			jlblCasOperacionesExentasRegimenPequenoEmpresario.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasOperacionesExentasRegimenPequenoEmpresario.setForeground(Color.WHITE);
			jlblCasOperacionesExentasRegimenPequenoEmpresario.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasOperacionesExentasRegimenPequenoEmpresario.setBackground(Color.BLACK);
			// The box is 25x20 at x=619, ending at 644, one pixel before the amount field at 645.
			// The rows step 27 px: 40, 67, 94, 121.
			jlblCasOperacionesExentasRegimenPequenoEmpresario.setBounds(619,40,25,20);
		}
		return jlblCasOperacionesExentasRegimenPequenoEmpresario;
	}	
	
	/**
	 * Obtiene Casilla de Operaciones exentas por Régimen Especial del
	 * comerciante minorista
	 * 
	 * @return La etiqueta
	 */
	public JLabel getJlblCasOperacionesExentasRegimenComercianteMinorista() {
		if (jlblCasOperacionesExentasRegimenComercianteMinorista == null) {
			jlblCasOperacionesExentasRegimenComercianteMinorista = new JLabel("143");  
			jlblCasOperacionesExentasRegimenComercianteMinorista.setOpaque(true);
			jlblCasOperacionesExentasRegimenComercianteMinorista.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasOperacionesExentasRegimenComercianteMinorista.setForeground(Color.WHITE);
			jlblCasOperacionesExentasRegimenComercianteMinorista.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasOperacionesExentasRegimenComercianteMinorista.setBackground(Color.BLACK);
			jlblCasOperacionesExentasRegimenComercianteMinorista.setBounds(619,67,25,20);
		}
		return jlblCasOperacionesExentasRegimenComercianteMinorista;
	}	
	
	/**
	 * Obtiene Casilla de entrega de bienes y prestaciones de servicios no
	 * sujetas al IGIC
	 * 
	 * @return La etiqueta
	 */
	public JLabel getJlblCasImporteOperacionesHabitualesNoSujetasIGIC() {
		if (jlblCasImporteOperacionesHabitualesNoSujetasIGIC == null) {
			jlblCasImporteOperacionesHabitualesNoSujetasIGIC = new JLabel("144");  
			jlblCasImporteOperacionesHabitualesNoSujetasIGIC.setOpaque(true);
			jlblCasImporteOperacionesHabitualesNoSujetasIGIC.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasImporteOperacionesHabitualesNoSujetasIGIC.setForeground(Color.WHITE);
			jlblCasImporteOperacionesHabitualesNoSujetasIGIC.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasImporteOperacionesHabitualesNoSujetasIGIC.setBackground(Color.BLACK);
			jlblCasImporteOperacionesHabitualesNoSujetasIGIC.setBounds(619,94,25,20);
		}
		return jlblCasImporteOperacionesHabitualesNoSujetasIGIC;
	}
	
	/**
	 * Obtiene Casilla de Operaciones ocasionales
	 * 
	 * @return La etiqueta
	 */
	public JLabel getJlblCasImporteOperacionesOcasionales() {
		if (jlblCasImporteOperacionesOcasionales == null) {
			jlblCasImporteOperacionesOcasionales = new JLabel("145");  
			jlblCasImporteOperacionesOcasionales.setOpaque(true);
			jlblCasImporteOperacionesOcasionales.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasImporteOperacionesOcasionales.setForeground(Color.WHITE);
			jlblCasImporteOperacionesOcasionales.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasImporteOperacionesOcasionales.setBackground(Color.BLACK);
			jlblCasImporteOperacionesOcasionales.setBounds(619,146,25,20);
		}
		return jlblCasImporteOperacionesOcasionales;
	}
	
	/**
	 * Obtiene Casilla de Importe en el supuesto de transmisión de la
	 * totalidad o parte del patrimonio empresarial o profesional
	 * 
	 * @return La etiqueta
	 */
	public JLabel getJlblCasImporteTransmisionPatrimonio() {
		if (jlblCasImporteTransmisionPatrimonio == null) {
			jlblCasImporteTransmisionPatrimonio = new JLabel("146");  
			jlblCasImporteTransmisionPatrimonio.setOpaque(true);
			jlblCasImporteTransmisionPatrimonio.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasImporteTransmisionPatrimonio.setForeground(Color.WHITE);
			jlblCasImporteTransmisionPatrimonio.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasImporteTransmisionPatrimonio.setBackground(Color.BLACK);
			// Box 146 sits at y=121, above the position of box 145 at y=146. The order of rows on
			// screen follows these y values, not the box numbers.
			jlblCasImporteTransmisionPatrimonio.setBounds(619,121,25,20);
		}
		return jlblCasImporteTransmisionPatrimonio;
	}	
	
	/**
	 * Obtiene Casilla del Total volumen de operaciones en el REPEP
	 * 
	 * @return La etiqueta
	 */
	public JLabel getJlblCasTotalVolumenOperaciones() {
		if (jlblCasTotalVolumenOperaciones == null) {
			jlblCasTotalVolumenOperaciones = new JLabel("147");  
			jlblCasTotalVolumenOperaciones.setOpaque(true);
			jlblCasTotalVolumenOperaciones.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasTotalVolumenOperaciones.setForeground(Color.WHITE);
			jlblCasTotalVolumenOperaciones.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasTotalVolumenOperaciones.setBackground(Color.BLACK);
			// Box 147 sits at y=163 and, at 20 px high, ends at 183, inside the 207 px panel
			// height.
			jlblCasTotalVolumenOperaciones.setBounds(619,163,25,20);
		}
		return jlblCasTotalVolumenOperaciones;
	}	

	
	
	/**
	 * Obtiene la caja de texto de Operaciones exentas por el Régimen Especial del
	 * pequeño Empresario o Profesional
	 * 
	 * @return La caja de texto
	 */
	public JTextField getJtxfOperacionesExentasRegimenPequenoEmpresario() {
		if (jtxfOperacionesExentasRegimenPequenoEmpresario == null) {
			jtxfOperacionesExentasRegimenPequenoEmpresario = new JTextField();
			jtxfOperacionesExentasRegimenPequenoEmpresario.setText("");
			// The preferred size counts only if the field is later placed in a container with a
			// layout manager. Inside this panel, setBounds decides its size.
			jtxfOperacionesExentasRegimenPequenoEmpresario.setPreferredSize(new Dimension(180,20));
			// Right alignment lines up amounts of different lengths by their last digit.
			jtxfOperacionesExentasRegimenPequenoEmpresario.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfOperacionesExentasRegimenPequenoEmpresario.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfOperacionesExentasRegimenPequenoEmpresario.setBackground(Color.WHITE);
			jtxfOperacionesExentasRegimenPequenoEmpresario.setBounds(645,40,180,20);
			jtxfOperacionesExentasRegimenPequenoEmpresario.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfOperacionesExentasRegimenPequenoEmpresario;
	}	

	
	/**
	 * Obtiene la caja de texto de Operaciones exentas por Régimen Especial del
	 * comerciante minorista
	 * 
	 * @return La caja de texto
	 */
	public JTextField getJtxfOperacionesExentasRegimenComercianteMinorista() {
		if (jtxfOperacionesExentasRegimenComercianteMinorista == null) {
			jtxfOperacionesExentasRegimenComercianteMinorista = new JTextField();
			jtxfOperacionesExentasRegimenComercianteMinorista.setText("");
			jtxfOperacionesExentasRegimenComercianteMinorista.setPreferredSize(new Dimension(180,20));
			jtxfOperacionesExentasRegimenComercianteMinorista.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfOperacionesExentasRegimenComercianteMinorista.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfOperacionesExentasRegimenComercianteMinorista.setBackground(Color.WHITE);
			jtxfOperacionesExentasRegimenComercianteMinorista.setBounds(645,67,180,20);
			jtxfOperacionesExentasRegimenComercianteMinorista.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfOperacionesExentasRegimenComercianteMinorista;
	}
	
	/**
	 * Obtiene la caja de texto de entrega de bienes y prestaciones de
	 * servicios no sujetas al IGIC
	 * 
	 * @return La caja de texto
	 */
	public JTextField getJtxfImporteOperacionesHabitualesNoSujetasIGIC() {
		if (jtxfImporteOperacionesHabitualesNoSujetasIGIC == null) {
			jtxfImporteOperacionesHabitualesNoSujetasIGIC = new JTextField();
			jtxfImporteOperacionesHabitualesNoSujetasIGIC.setText("");
			jtxfImporteOperacionesHabitualesNoSujetasIGIC.setPreferredSize(new Dimension(180,20));
			jtxfImporteOperacionesHabitualesNoSujetasIGIC.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfImporteOperacionesHabitualesNoSujetasIGIC.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfImporteOperacionesHabitualesNoSujetasIGIC.setBackground(Color.WHITE);
			jtxfImporteOperacionesHabitualesNoSujetasIGIC.setBounds(645,94,180,20);
			jtxfImporteOperacionesHabitualesNoSujetasIGIC.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfImporteOperacionesHabitualesNoSujetasIGIC;
	}
	
	/**
	 * Obtiene la caja de texto de Operaciones ocasionales
	 * 
	 * @return La caja de texto
	 */
	public JTextField getJtxfImporteOperacionesOcasionales() {
		if (jtxfImporteOperacionesOcasionales == null) {
			jtxfImporteOperacionesOcasionales = new JTextField();
			jtxfImporteOperacionesOcasionales.setText("");
			jtxfImporteOperacionesOcasionales.setPreferredSize(new Dimension(180,20));
			jtxfImporteOperacionesOcasionales.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfImporteOperacionesOcasionales.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfImporteOperacionesOcasionales.setBackground(Color.WHITE);
			jtxfImporteOperacionesOcasionales.setBounds(645,146,180,20);
			jtxfImporteOperacionesOcasionales.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfImporteOperacionesOcasionales;
	}	
	
	/**
	 * Obtiene la caja de texto de Importe en el supuesto de transmisión de la
	 * totalidad o parte del patrimonio empresarial o profesional
	 * 
	 * @return La caja de texto
	 */
	public JTextField getJtxfImporteTransmisionPatrimonio() {
		if (jtxfImporteTransmisionPatrimonio == null) {
			jtxfImporteTransmisionPatrimonio = new JTextField();
			jtxfImporteTransmisionPatrimonio.setText("");
			jtxfImporteTransmisionPatrimonio.setPreferredSize(new Dimension(180,20));
			jtxfImporteTransmisionPatrimonio.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfImporteTransmisionPatrimonio.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfImporteTransmisionPatrimonio.setBackground(Color.WHITE);
			jtxfImporteTransmisionPatrimonio.setBounds(645,121,180,20);
			jtxfImporteTransmisionPatrimonio.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfImporteTransmisionPatrimonio;
	}
	
	/**
	 * Obtiene la caja de texto de Total volumen de operaciones en el REPEP
	 * 
	 * @return La caja de texto
	 */
	public JTextField getJtxfTotalVolumenOperaciones() {
		if (jtxfTotalVolumenOperaciones == null) {
			jtxfTotalVolumenOperaciones = new JTextField();
			jtxfTotalVolumenOperaciones.setText("");
			// The total is disabled, read-only and left out of focus traversal, so the user can
			// neither type into it nor tab to it. Its text changes only when code calls setText on
			// the field this getter returns.
			jtxfTotalVolumenOperaciones.setEnabled(false);
			jtxfTotalVolumenOperaciones.setEditable(false);
			jtxfTotalVolumenOperaciones.setFocusable(false);
			jtxfTotalVolumenOperaciones.setPreferredSize(new Dimension(180,20));
			jtxfTotalVolumenOperaciones.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfTotalVolumenOperaciones.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// The shared colour for non-focusable boxes sets the total apart from the white input
			// fields.
			jtxfTotalVolumenOperaciones.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfTotalVolumenOperaciones.setBounds(645,163,180,20);
			jtxfTotalVolumenOperaciones.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfTotalVolumenOperaciones;
	}
	
	
	/**
	 * Establece la dimensión fija del panel (836x207).
	 * 
	 * @param dimension
	 *            No se usa; siempre se aplica la dimensión fija.
	 */
	private void setDimension(Dimension dimension) {
		// Both sizes are set. The size governs a parent with no layout manager, and the preferred
		// size governs a parent that lays out by preferred sizes. The argument plays no part in
		// the result.
		this.setSize(new Dimension(836,207));
		this.setPreferredSize(new Dimension(836,207));
	}	

	
}
