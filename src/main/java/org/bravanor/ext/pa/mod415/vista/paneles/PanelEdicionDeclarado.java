/*
 * Builds a fixed-size Swing form for editing one declared party. It has an identification row, an
 * operation-key combo with a picker button, three operation-type checkboxes and three columns of
 * quarterly amounts, each column ending in a read-only total, plus four action buttons. Layout is
 * absolute: every child gets pixel coordinates on a 990×336 panel. Most widgets come from getters
 * that build them on first call and cache them in fields, and the constructor's single inicializar
 * pass calls those getters and adds the results. The panel registers no listeners and computes no
 * totals; other code reads and fills the widgets through the public getters.
 */
package org.bravanor.ext.pa.mod415.vista.paneles;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.ImagenesUtils;

/**
 * Reports 990×336 as its preferred size, and its children sit at fixed pixel positions, so a
 * smaller host area clips the right and bottom edges instead of rearranging them.
 */
public class PanelEdicionDeclarado extends JPanel {
	/**
	 * Explicit serialization id for the Serializable contract that JPanel brings in.
	 */
	private static final long serialVersionUID = -1331311027308690537L;
	
	/**
	 * Fields that start as null are filled by their getter on first call; the null check in each
	 * getter makes later calls return the same instance that was added to the panel.
	 */
	private JLabel jlblNif = null;	
	private JTextField jtxfNif = null;
	private JTextField jtxfNombre =null;
	private JLabel jlblNombre =null;
	private JComboBox jcmbPais=null;
	/**
	 * Has no lazy guard, unlike its neighbours: getJlblImporteTotal assigns a new label to it
	 * every time it runs.
	 */
	private JLabel jblImporteTotal;
	private JTextField jtxfImporteTotal =null;	
	/**
	 * Created by getJtxfNifRepresentante and placed at the right end of the identification row.
	 */
	private JTextField nifRepresentante;
	private JLabel lblNifnieRepresentante;
	private JTextField jtxfImporteMetalico;
	private JLabel lblImportePercibidoPor;
	private JTextField jtxfTransmisiones;
	/**
	 * Quarter inputs for the transmisiones column; 1T to 4T sit on rows y=193, 214, 235 and 256,
	 * in that order.
	 */
	private JTextField jtxfTransmisiones1T;
	private JTextField jtxfTransmisiones2T;
	private JTextField jtxfTransmisiones3T;
	private JTextField jtxfTransmisiones4T;
	/**
	 * Same four-row pattern for the importe total column at x=341.
	 */
	private JTextField jtxfImporteTotal1T;
	private JTextField jtxfImporteTotal2T;
	private JTextField jtxfImporteTotal3T;
	private JTextField jtxfImporteTotal4T;
	/**
	 * Black quarter badges: the lblt group sits at x=320 beside the importe total column, and the
	 * label_1/3/5/7 group sits at x=688 beside the transmisiones column.
	 */
	private JLabel lblt;
	private JLabel label_1;
	private JLabel lblt_1;
	private JLabel label_3;
	private JLabel lblt_2;
	private JLabel label_5;
	private JLabel lblt_3;
	private JLabel label_7;

	
	/**
	 * Built directly in inicializar rather than by a lazy getter, so getJtxfEjercicio is a plain
	 * accessor.
	 */
	private JTextField jtxfEjercicio;
	private JLabel jlblOperacionIgicCaja =null;
	private JLabel jlblOperacionInversionSujetoPasivo =null;
	private JLabel jlblOperacionExenta =null;
	private JCheckBox jchckOperacionIgicCaja =null;
	private JCheckBox jchckOperacionInversionSujetoPasivo =null;
	private JCheckBox jchckOperacionExenta =null;
	private JLabel jlblImporteOperacionesDevengadasIGIC =null;
	private JTextField jtxfImporteOperacionesDevengadasIGIC =null;
	/**
	 * These buttons and the clave combo have package-private access, so classes in this package
	 * can reach them without the getters; all are created in inicializar.
	 */
	JButton btnNuevo;
	JButton btnModificar;
	JButton btnEliminar;
	JButton btnCancelar;
	JButton jbtnSeleccionarClave;
	JComboBox jcmbClave;
	/**
	 * The arrendamiento column is also built inline in inicializar, and its getters only return
	 * these fields.
	 */
	private JTextField jtxfImporteArrendamiento1T;
	private JTextField jtxfImporteArrendamiento2T;
	private JTextField jtxfImporteArrendamiento3T;
	private JTextField jtxfImporteArrendamiento4T;
	private JTextField jtxfImporteArrendamientos;
	
	
	/**
	 * Runs inicializar once, so the plain accessors that return inline-built widgets give non-null
	 * values once construction returns.
	 */
	public PanelEdicionDeclarado(){
		inicializar();
	}
	
    private void inicializar(){
    	// Passing null as the border makes Swing use the look-and-feel default border, and the
    	// null font and colour are replaced by the two calls that follow.
    	TitledBorder titledBorder=BorderFactory.createTitledBorder(null, "Editor de declarados", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
    	
    	titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 13));
    	titledBorder.setTitleColor(Color.black);
    	
        // With a null layout each child must get both a size and a location, which is why every
        // widget below receives explicit bounds; a child without them would be zero-sized and not
        // shown.
        this.setLayout(null);
        // setSize covers a parent without a layout manager and setPreferredSize covers one with a
        // layout manager. The rightmost input, the representative NIF at x=862 and 120 wide, ends
        // at 982 and fits inside 990.
        this.setSize(990, 336);
        this.setPreferredSize(new Dimension(990, 336));
        this.setBorder(titledBorder);
        
        // Identification row: labels at y=21, inputs at y=37. The name spans 132–507, the NIF
        // 514–620, the country combo 626–855 and the representative 862–982, so each input starts
        // under its label. The null constraint is ignored under a null layout.
        this.add(getJlblNombre(),null);
        this.add(getJtxfNombre(),null);
        this.add(getJlblNif(),null);
        this.add(getJtxfNif(),null);
        this.add(getJcmbPais(),null);
        this.add(getJlblImporteTotal(),null);
        this.add(getJtxfImporteTotal(),null);

		// Heading over the country combo. It is kept only as a local because nothing changes it
		// later.
		JLabel lblTipoN = new JLabel("Extranjeros sin NIE. Pa\u00EDs de residencia");
		lblTipoN.setFont(new Font("Arial", Font.PLAIN, 12));
		lblTipoN.setBounds(626, 21, 222, 15);
		add(lblTipoN);
		add(getJtxfNifRepresentante());
		add(getLblNifnieRepresentante());
		
		JLabel lblImportePercibidoEn = new JLabel();
		lblImportePercibidoEn.setFont(new Font("Arial", Font.PLAIN, 12));
		lblImportePercibidoEn.setText("Importe en met\u00E1lico");
		lblImportePercibidoEn.setSize(new Dimension(158, 15));
		lblImportePercibidoEn.setLocation(new Point(27, 78));
		
		// This setBounds replaces the earlier setSize and setLocation, so only these values reach
		// the screen; the same override pattern repeats for many widgets below.
		lblImportePercibidoEn.setBounds(7, 174, 115, 15);
		add(lblImportePercibidoEn);
		
		// A JFormattedTextField with no formatter set here and exposed through a JTextField
		// getter, so callers deal with its plain text.
		jtxfImporteMetalico= new JFormattedTextField();
		jtxfImporteMetalico.setHorizontalAlignment(SwingConstants.RIGHT);
		jtxfImporteMetalico.setText("");
		jtxfImporteMetalico.setSize(new Dimension(140, 20));
		jtxfImporteMetalico.setLocation(new Point(27, 94));
		// Final place is 7–147 at y=193, under its label at y=174 and left of the ejercicio field.
		jtxfImporteMetalico.setBounds(7, 193, 140, 20);

		jtxfImporteMetalico.setFont(new Font("Arial", Font.PLAIN, 13));
		jtxfImporteMetalico.setBackground(Color.white);
		add(jtxfImporteMetalico);
		// Adding the getter results here places the lazily built column widgets on the panel;
		// later calls to the public getters return these same instances.
		add(getLblImportePercibidoPor());
		add(getJtxfTransmisiones());
		add(getJtxfTransmisiones1T());
		add(getJtxfTransmisiones2T());
		add(getJtxfTransmisiones3T());
		add(getJtxfTransmisiones4T());
		add(getJtxfImporteTotal1T());
		add(getJtxfImporteTotal2T());
		add(getJtxfImporteTotal3T());
		add(getJtxfImporteTotal4T());
		add(getLblt());
		add(getLabel_1());
		add(getLblt_1());
		add(getLabel_3());
		add(getLblt_2());
		add(getLabel_5());
		add(getLblt_3());
		add(getLabel_7());
		
		
		// The raw combo is left empty here. setBounds overrides the 274-wide size, giving 81 px
		// starting at x=7, so the combo ends at x=88, where jbtnSeleccionarClave begins.
		jcmbClave = new JComboBox<>();
		jcmbClave.setSize(new Dimension(274, 21));
		jcmbClave.setBounds(7, 38, 81, 20);
		jcmbClave.setFont(new Font("Arial", Font.PLAIN, 13));
		add(jcmbClave);
		
		JLabel lblClaveDeLa = new JLabel();
		lblClaveDeLa.setFont(new Font("Arial", Font.PLAIN, 12));
		lblClaveDeLa.setText("Clave de la operaci\u00F3n");
		lblClaveDeLa.setSize(new Dimension(158, 15));
		lblClaveDeLa.setLocation(new Point(27, 78));
		// Sits at y=21 above the combo at y=38, matching the identification row's label height.
		lblClaveDeLa.setBounds(7, 21, 125, 15);
		add(lblClaveDeLa);
		
		jtxfEjercicio= new JTextField();
		jtxfEjercicio.setText("");
		jtxfEjercicio.setSize(new Dimension(140, 20));
		jtxfEjercicio.setLocation(new Point(27, 94));
		// Spans 172–224 at y=193, beside the importe en metálico field, with its label at y=174.
		jtxfEjercicio.setBounds(172, 193, 52, 20);
		jtxfEjercicio.setFont(new Font("Arial", Font.PLAIN, 13));
		jtxfEjercicio.setBackground(Color.white);
		add(jtxfEjercicio);
		
		JLabel lblEjercicio = new JLabel();
		lblEjercicio.setFont(new Font("Arial", Font.PLAIN, 12));
		lblEjercicio.setText("Ejercicio");
		lblEjercicio.setSize(new Dimension(158, 15));
		lblEjercicio.setLocation(new Point(27, 78));
		lblEjercicio.setBounds(172, 174, 52, 15);
		add(lblEjercicio);
		// Checkbox row at y=82: each box is 20 px wide and its label starts 20 px to its right
		// (4→24, 197→217, 449→469). The labels are separate JLabels, so clicking the text does not
		// toggle the box.
		add(this.getJlblOperacion());
		add(this.getJChkOperacion());
		add(this.getJlblOperacionInversion());
	    add(this.getJChkOperacionInversion());
        add(this.getJlblOperacionExenta());
        add(this.getJChkOperacionExenta());
        // The label spans 7–402 at y=120. The read-only amount field starts at x=403 and y=118, so
        // the 20 px field and the 15 px label share a vertical centre near y=128.
        add(this.getJlblImporteOperacionesDevengadasIGIC());
        add(this.getJtxfImporteOperacionesDevengadasIGIC());
        
        // Action buttons are 110 px wide at y=300, one pixel apart (367+110=477, next at 478).
        // Each name is the string of a JFrameModeloComun.Accion constant. No listeners are added
        // here, so any behaviour comes from code that takes the buttons from the getters or
        // matches these names.
        btnNuevo = new JButton("A\u00F1adir");
        btnNuevo.setName(JFrameModeloComun.Accion.ANADIR_DECLARADO.toString());
        btnNuevo.setBounds(367, 300, 110, 23);
        btnNuevo.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_NUEVO_DECLARADO));
        btnNuevo.setFont(new Font("Arial", Font.PLAIN, 12));
        add(btnNuevo);
  
        btnModificar = new JButton("Modificar");
        btnModificar.setBounds(478, 300, 110, 23);
        btnModificar.setName(JFrameModeloComun.Accion.MODIFICAR_DECLARADO.toString());
        // Uses the same icon as the Añadir button.
        btnModificar.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_NUEVO_DECLARADO));
        btnModificar.setFont(new Font("Arial", Font.PLAIN, 12));
        
        add(btnModificar);
        
        btnEliminar = new JButton("Eliminar");
        btnEliminar.setBounds(589, 300, 110, 23);
        btnEliminar.setName(JFrameModeloComun.Accion.ELIMINAR_DECLARADO.toString());
        btnEliminar.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_ELIMINAR_DECLARADO));
        btnEliminar.setFont(new Font("Arial", Font.PLAIN, 12));
        add(btnEliminar);

        // Gets no icon, unlike the other three action buttons.
        btnCancelar = new JButton("Cancelar");        
        btnCancelar.setName(JFrameModeloComun.Accion.CANCELAR_DECLARADO.toString());
        btnCancelar.setBounds(700, 300, 110, 23);
        btnCancelar.setFont(new Font("Arial", Font.PLAIN, 12));
        add(btnCancelar);
        
        // Icon-only picker next to the clave combo, spanning 88–122. Its SELECCIONAR_CLAVE name is
        // the only text that sets it apart.
        jbtnSeleccionarClave = new JButton();
        jbtnSeleccionarClave.setBounds(88, 37, 34, 22);
        jbtnSeleccionarClave.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_ABRIR));
        jbtnSeleccionarClave.setName(JFrameModeloComun.Accion.SELECCIONAR_CLAVE.toString());
        
        add(jbtnSeleccionarClave);
        
        
        //importes arrendamiento locales
        JLabel lblimportePercibidoPor = new JLabel();
		// HTML text lets the JLabel break onto two lines at the br tag; plain text would stay on
		// one line inside the 30 px tall box.
		lblimportePercibidoPor.setText("<html>Importe por <br/>arrendamiento de locales</html>");
		lblimportePercibidoPor.setSize(new Dimension(140, 40));
		lblimportePercibidoPor.setLocation(new Point(355, 105));
		lblimportePercibidoPor.setFont(new Font("Arial", Font.PLAIN, 12));
		// Arrendamiento column: header at (506,158), badges at x=506 and inputs at x=527 (506 + 20
		// badge + 1). Rows are at 193, 214, 235 and 256, with the total at 277, mirroring the
		// other two columns.
		lblimportePercibidoPor.setBounds(506, 158, 161, 30);
		add(lblimportePercibidoPor);
		
		JLabel label_2 = new JLabel("1T");
		// Opaque is needed for the black background to paint; a JLabel is transparent by default.
		label_2.setOpaque(true);
		label_2.setHorizontalAlignment(SwingConstants.CENTER);
		label_2.setForeground(Color.WHITE);
		label_2.setFont(new Font("Tahoma", Font.BOLD, 11));
		label_2.setBackground(Color.BLACK);
		label_2.setBounds(506, 193, 20, 20);
		add(label_2);
		
		// The quarter inputs are editable and white; only the total below them is locked.
		jtxfImporteArrendamiento1T = new JTextField();
		jtxfImporteArrendamiento1T.setText("");
		jtxfImporteArrendamiento1T.setSize(new Dimension(140, 20));
		jtxfImporteArrendamiento1T.setLocation(new Point(262, 76));
		jtxfImporteArrendamiento1T.setHorizontalAlignment(SwingConstants.RIGHT);
		jtxfImporteArrendamiento1T.setFont(new Font("Arial", Font.PLAIN, 13));
		jtxfImporteArrendamiento1T.setBounds(527, 193, 140, 20);
		jtxfImporteArrendamiento1T.setBackground(Color.white);
		add(jtxfImporteArrendamiento1T);
		
		jtxfImporteArrendamiento2T = new JTextField();
		jtxfImporteArrendamiento2T.setText("");
		jtxfImporteArrendamiento2T.setSize(new Dimension(140, 20));
		jtxfImporteArrendamiento2T.setLocation(new Point(262, 76));
		jtxfImporteArrendamiento2T.setHorizontalAlignment(SwingConstants.RIGHT);
		jtxfImporteArrendamiento2T.setFont(new Font("Arial", Font.PLAIN, 13));
		jtxfImporteArrendamiento2T.setBounds(527, 214, 140, 20);
		jtxfImporteArrendamiento2T.setBackground(Color.white);
		add(jtxfImporteArrendamiento2T);
		
		JLabel label_4 = new JLabel("2T");
		label_4.setOpaque(true);
		label_4.setHorizontalAlignment(SwingConstants.CENTER);
		label_4.setForeground(Color.WHITE);
		label_4.setFont(new Font("Tahoma", Font.BOLD, 11));
		label_4.setBackground(Color.BLACK);
		label_4.setBounds(506, 214, 20, 20);
		add(label_4);
		
		JLabel label_6 = new JLabel("3T");
		label_6.setOpaque(true);
		label_6.setHorizontalAlignment(SwingConstants.CENTER);
		label_6.setForeground(Color.WHITE);
		label_6.setFont(new Font("Tahoma", Font.BOLD, 11));
		label_6.setBackground(Color.BLACK);
		label_6.setBounds(506, 235, 20, 20);
		add(label_6);
		
		jtxfImporteArrendamiento3T = new JTextField();
		jtxfImporteArrendamiento3T.setText("");
		jtxfImporteArrendamiento3T.setSize(new Dimension(140, 20));
		jtxfImporteArrendamiento3T.setLocation(new Point(262, 76));
		jtxfImporteArrendamiento3T.setHorizontalAlignment(SwingConstants.RIGHT);
		jtxfImporteArrendamiento3T.setFont(new Font("Arial", Font.PLAIN, 13));
		jtxfImporteArrendamiento3T.setBounds(527, 235, 140, 20);
		jtxfImporteArrendamiento3T.setBackground(Color.white);
		add(jtxfImporteArrendamiento3T);
		
		JLabel label_8 = new JLabel("4T");
		label_8.setOpaque(true);
		label_8.setHorizontalAlignment(SwingConstants.CENTER);
		label_8.setForeground(Color.WHITE);
		label_8.setFont(new Font("Tahoma", Font.BOLD, 11));
		label_8.setBackground(Color.BLACK);
		label_8.setBounds(506, 256, 20, 20);
		add(label_8);
		
		jtxfImporteArrendamiento4T = new JTextField();
		jtxfImporteArrendamiento4T.setText("");
		jtxfImporteArrendamiento4T.setSize(new Dimension(140, 20));
		jtxfImporteArrendamiento4T.setLocation(new Point(262, 76));
		jtxfImporteArrendamiento4T.setHorizontalAlignment(SwingConstants.RIGHT);
		jtxfImporteArrendamiento4T.setFont(new Font("Arial", Font.PLAIN, 13));
		jtxfImporteArrendamiento4T.setBounds(527, 256, 140, 20);
		jtxfImporteArrendamiento4T.setBackground(Color.white);
		add(jtxfImporteArrendamiento4T);
		
		// The total is not editable, disabled and not focusable, so focus traversal skips it. It
		// shares the pale yellow background used by every display-only field. Nothing in this
		// class fills it from the quarter inputs.
		jtxfImporteArrendamientos = new JTextField();
		jtxfImporteArrendamientos.setEditable(false);
		jtxfImporteArrendamientos.setEnabled(false);
		jtxfImporteArrendamientos.setFocusable(false);
		jtxfImporteArrendamientos.setText("");
		jtxfImporteArrendamientos.setSize(new Dimension(140, 20));
		jtxfImporteArrendamientos.setLocation(new Point(355, 227));
		jtxfImporteArrendamientos.setHorizontalAlignment(SwingConstants.RIGHT);
		jtxfImporteArrendamientos.setFont(new Font("Arial", Font.PLAIN, 13));
		jtxfImporteArrendamientos.setBounds(527, 277, 140, 20);
		jtxfImporteArrendamientos.setBackground(new Color(255, 255, 216));
		add(jtxfImporteArrendamientos);
       // The getter returns the instance already added above, and Container.add removes a child
       // from its current parent before adding it, so this call moves the field to the end of the
       // child list rather than creating a second one.
       this.add(getJtxfImporteOperacionesDevengadasIGIC());
    }

	  /**
	   * Plain accessor for the picker button built in inicializar.
	   */
	  public JButton getJbtnSeleccionarClave() {
			return jbtnSeleccionarClave;
		}
	  
      /**
       * Like the other private label getters, it is called only from inicializar, once.
       */
      private JLabel getJlblNombre(){
        if (jlblNombre==null){
          jlblNombre=new JLabel();
          jlblNombre.setFont(new Font("Arial", Font.PLAIN, 12));
          jlblNombre.setText("Apellidos y nombre o raz\u00F3n Social");
          jlblNombre.setSize(new Dimension(258, 15));
          jlblNombre.setLocation(new Point(140, 21));
        }
        return jlblNombre;
      }
      
      /**
       * Aligned at x=514 with the NIF input below it.
       */
      private JLabel getJlblNif(){
        if (jlblNif==null){
          jlblNif=new JLabel();
          jlblNif.setFont(new Font("Arial", Font.PLAIN, 12));
          jlblNif.setBounds(new Rectangle(514, 21, 115, 15));
          jlblNif.setText("NIF declarado");
        }
        return jlblNif;
      }

      /**
       * Public so callers can read and set the NIF; the first call creates the field, so the panel
       * and its callers share one instance.
       */
      public JTextField getJtxfNif(){
        if (jtxfNif==null){
        	jtxfNif = new JTextField();
        	jtxfNif.setLocation(new Point(514, 37));
          jtxfNif.setSize(new Dimension(106, 20));          
          jtxfNif.setFont(new Font("Arial", Font.PLAIN, 13));        
          jtxfNif.setBackground(Color.white);
        }
        return jtxfNif;
      }
      
      public JTextField getJtxfNombre(){
        if (jtxfNombre==null){
        	jtxfNombre=new JTextField();
        	jtxfNombre.setLocation(new Point(132, 37));
        	jtxfNombre.setSize(new Dimension(375, 20));
          jtxfNombre.setFont(new Font("Arial", Font.PLAIN, 13));
          jtxfNombre.setBackground(Color.white);
        }
        return jtxfNombre;
      }
      
      /**
       * Plain accessor; the field is created in inicializar.
       */
      public JTextField getJtxfEjercicio(){
    	  return jtxfEjercicio;
      }
      
      /**
       * Not lazy: each call builds a new label and overwrites jblImporteTotal. The label on the
       * panel is the one made during inicializar, and any later call returns a label that has not
       * been added anywhere. It is placed at (341,158) above the importe total column.
       */
      public JLabel getJlblImporteTotal(){
          jblImporteTotal = new JLabel();
          jblImporteTotal.setFont(new Font("Arial", Font.PLAIN, 12));
          jblImporteTotal.setText("<html>Importe total <br/>de las operaciones</html>");
          jblImporteTotal.setSize(new Dimension(140, 30));
          jblImporteTotal.setLocation(new Point(341, 158));   
          return jblImporteTotal;
      }


      /**
       * Editable, so the user can type free text, and getSelectedItem then returns the typed
       * String instead of a list item. The list starts empty; its options come from callers.
       */
      public JComboBox getJcmbPais(){
          if (jcmbPais==null){
        	  jcmbPais=new JComboBox<String>();
        	  jcmbPais.setLocation(new Point(626, 37));
        	  jcmbPais.setSize(new Dimension(229, 20));
        	  jcmbPais.setEditable(true);
        	  jcmbPais.setFont(new Font("Arial", Font.PLAIN, 13));
          }
          return jcmbPais;
      }

      /**
       * Returns the formatted field typed as JTextField.
       */
      public JTextField getJtxfImporteMetalico(){
          return jtxfImporteMetalico;
      }
      
      
      /**
       * Display-only total for the importe total column, placed at y=277, one 21 px step below the
       * 4T row at 256. The name importeTotal lets code find it through getName. Disabled, not
       * editable and not focusable, so users can only read it.
       */
      public JTextField getJtxfImporteTotal(){
      	if ( jtxfImporteTotal ==null){
      		jtxfImporteTotal = new JTextField();
      		jtxfImporteTotal.setEnabled(false);
      		jtxfImporteTotal.setHorizontalAlignment(SwingConstants.RIGHT);
      		jtxfImporteTotal.setText("");
      		jtxfImporteTotal.setName("importeTotal");
      		jtxfImporteTotal.setLocation(new Point(341, 277));
      		jtxfImporteTotal.setSize(new Dimension(140, 20));
      		jtxfImporteTotal.setFont(new Font("Arial", Font.PLAIN, 13));
      		jtxfImporteTotal.setBackground(new Color(255, 255, 216));
      		jtxfImporteTotal.setFocusable(false);
      		jtxfImporteTotal.setEditable(false);
      	}
      	
      	return jtxfImporteTotal;
      }
      

      /**
       * setBounds overrides the preceding size and location; the field ends up at 862–982 on the
       * identification row.
       */
      public JTextField getJtxfNifRepresentante(){
      	if ( nifRepresentante ==null){
      		nifRepresentante = new JTextField();
      		nifRepresentante.setSize(new Dimension(106, 20));
      		nifRepresentante.setLocation(new Point(7, 79));
      		nifRepresentante.setBounds(862, 37, 120, 20);
      		nifRepresentante.setFont(new Font("Arial", Font.PLAIN, 13));
      		nifRepresentante.setBackground(Color.white);
      	}
      	
      	return nifRepresentante;
      }
     
      /**
       * The second setBounds wins and places the label at x=860, above the representative field.
       */
      private JLabel getLblNifnieRepresentante(){
        if (lblNifnieRepresentante==null){
          lblNifnieRepresentante=new JLabel();
          lblNifnieRepresentante.setFont(new Font("Arial", Font.PLAIN, 12));
          lblNifnieRepresentante.setText("NIF/NIE representante");
          lblNifnieRepresentante.setBounds(new Rectangle(14, 63, 99, 15));
          lblNifnieRepresentante.setBounds(860, 21, 124, 15);
        }
        return lblNifnieRepresentante;
      }
      
      /**
       * Header for the transmisiones column at (686,158), 200 px wide so the two HTML lines fit.
       */
      private JLabel getLblImportePercibidoPor(){
        if (lblImportePercibidoPor==null){
          lblImportePercibidoPor=new JLabel();
          lblImportePercibidoPor.setFont(new Font("Arial", Font.PLAIN, 12));
          lblImportePercibidoPor.setText("<html>Importe percibido por trans.<br/>de inmuebles sujetos a I.G.I.C.<html>");
          lblImportePercibidoPor.setSize(new Dimension(200, 30));
          lblImportePercibidoPor.setLocation(new Point(686, 158));
        }
        return lblImportePercibidoPor;
      }

      /**
       * Display-only total for the transmisiones column at y=277, locked like the other totals and
       * filled only by callers.
       */
      public JTextField getJtxfTransmisiones(){ 
      	if ( jtxfTransmisiones ==null){
      		jtxfTransmisiones = new JTextField();
      		jtxfTransmisiones.setEditable(false);
      		jtxfTransmisiones.setHorizontalAlignment(SwingConstants.RIGHT);
      		jtxfTransmisiones.setSize(new Dimension(140, 20));
      		jtxfTransmisiones.setLocation(new Point(27, 94));
      		jtxfTransmisiones.setBounds(709, 277, 140, 20);
      		jtxfTransmisiones.setBackground(new Color(255, 255, 216));
      		jtxfTransmisiones.setFont(new Font("Arial", Font.PLAIN, 13));
      		jtxfTransmisiones.setEnabled(false);
      		jtxfTransmisiones.setFocusable(false);
      	}     	
          return jtxfTransmisiones;
      }


      /**
       * The 1T input for transmisiones sits at x=709 (badge 688 + 20 + 1). Each later quarter
       * steps down 21 px: 193, 214, 235, 256.
       */
      public JTextField getJtxfTransmisiones1T(){
      	if ( jtxfTransmisiones1T ==null){
      		jtxfTransmisiones1T = new JTextField();
           	jtxfTransmisiones1T.setHorizontalAlignment(SwingConstants.RIGHT);
      		jtxfTransmisiones1T.setText("");
      		jtxfTransmisiones1T.setSize(new Dimension(140, 20));
      		jtxfTransmisiones1T.setLocation(new Point(27, 94));
      		jtxfTransmisiones1T.setBounds(709, 193, 140, 20);
      		jtxfTransmisiones1T.setFont(new Font("Arial", Font.PLAIN, 13));
      		jtxfTransmisiones1T.setBackground(Color.white);
      	}     	
          return jtxfTransmisiones1T;
      }
      
      /**
       * The 2T row at y=214; otherwise the same as the 1T getter.
       */
      public JTextField getJtxfTransmisiones2T(){
      	if ( jtxfTransmisiones2T ==null){
      		jtxfTransmisiones2T = new JTextField();
           	jtxfTransmisiones2T.setHorizontalAlignment(SwingConstants.RIGHT);
      		jtxfTransmisiones2T.setText("");
      		jtxfTransmisiones2T.setSize(new Dimension(140, 20));
      		jtxfTransmisiones2T.setLocation(new Point(27, 94));
      		jtxfTransmisiones2T.setBounds(709, 214, 140, 20);
      		jtxfTransmisiones2T.setFont(new Font("Arial", Font.PLAIN, 13));
      		jtxfTransmisiones2T.setBackground(Color.white);
      	}     	
          return jtxfTransmisiones2T;
      }
      
      /**
       * The 3T row at y=235; otherwise the same as the 1T getter.
       */
      public JTextField getJtxfTransmisiones3T(){
      	if ( jtxfTransmisiones3T ==null){
      		jtxfTransmisiones3T = new JTextField();
           	jtxfTransmisiones3T.setHorizontalAlignment(SwingConstants.RIGHT);
      		jtxfTransmisiones3T.setText("");
      		jtxfTransmisiones3T.setSize(new Dimension(140, 20));
      		jtxfTransmisiones3T.setLocation(new Point(27, 94));
      		jtxfTransmisiones3T.setBounds(709, 235, 140, 20);
      		jtxfTransmisiones3T.setFont(new Font("Arial", Font.PLAIN, 13));
      		jtxfTransmisiones3T.setBackground(Color.white);
      	}     	
          return jtxfTransmisiones3T;
      }
      
      /**
       * The 4T row at y=256; the next step, 277, holds the column total.
       */
      public JTextField getJtxfTransmisiones4T(){
      	if ( jtxfTransmisiones4T ==null){
      		jtxfTransmisiones4T = new JTextField();
           	jtxfTransmisiones4T.setHorizontalAlignment(SwingConstants.RIGHT);
      		jtxfTransmisiones4T.setText("");
      		jtxfTransmisiones4T.setSize(new Dimension(140, 20));
      		jtxfTransmisiones4T.setLocation(new Point(27, 94));
      		jtxfTransmisiones4T.setBounds(709, 256, 140, 20);
      		jtxfTransmisiones4T.setFont(new Font("Arial", Font.PLAIN, 13));
      		jtxfTransmisiones4T.setBackground(Color.white);
      	}     	
          return jtxfTransmisiones4T;
      }
      
      
      /**
       * The 1T input for importe total at x=341, with its badge at 320. The setLocation(262,76)
       * before it is overridden by setBounds.
       */
      public JTextField getJtxfImporteTotal1T(){
      	if ( jtxfImporteTotal1T ==null){
      		jtxfImporteTotal1T = new JTextField();
      		jtxfImporteTotal1T.setHorizontalAlignment(SwingConstants.RIGHT);
      		jtxfImporteTotal1T.setText("");
      		jtxfImporteTotal1T.setSize(new Dimension(140, 20));
      		jtxfImporteTotal1T.setLocation(new Point(262, 76));
      		jtxfImporteTotal1T.setBounds(341, 193, 140, 20);
      		jtxfImporteTotal1T.setFont(new Font("Arial", Font.PLAIN, 13));
      		jtxfImporteTotal1T.setBackground(Color.white);
      	}     	
          return jtxfImporteTotal1T;
      }
      
/**
 * The 2T row at y=214 in the importe total column.
 */
public JTextField getJtxfImporteTotal2T(){
      	if ( jtxfImporteTotal2T ==null){
      		jtxfImporteTotal2T = new JTextField();
      		jtxfImporteTotal2T.setHorizontalAlignment(SwingConstants.RIGHT);
      		jtxfImporteTotal2T.setText("");
      		jtxfImporteTotal2T.setSize(new Dimension(140, 20));
      		jtxfImporteTotal2T.setLocation(new Point(262, 76));
      		jtxfImporteTotal2T.setBounds(341, 214, 140, 20);
      		jtxfImporteTotal2T.setFont(new Font("Arial", Font.PLAIN, 13));
      		jtxfImporteTotal2T.setBackground(Color.white);
      	}     	
          return jtxfImporteTotal2T;
      }
      
/**
 * The 3T row at y=235 in the importe total column.
 */
public JTextField getJtxfImporteTotal3T(){
      	if ( jtxfImporteTotal3T ==null){
      		jtxfImporteTotal3T = new JTextField();
      		jtxfImporteTotal3T.setHorizontalAlignment(SwingConstants.RIGHT);
      		jtxfImporteTotal3T.setText("");
      		jtxfImporteTotal3T.setSize(new Dimension(140, 20));
      		jtxfImporteTotal3T.setLocation(new Point(262, 76));
      		jtxfImporteTotal3T.setBounds(341, 235, 140, 20);
      		jtxfImporteTotal3T.setFont(new Font("Arial", Font.PLAIN, 13));
      		jtxfImporteTotal3T.setBackground(Color.white);
      	}     	
          return jtxfImporteTotal3T;
      }

/**
 * The 4T row at y=256, directly above the column total at 277.
 */
public JTextField getJtxfImporteTotal4T(){
  	if ( jtxfImporteTotal4T ==null){
  		jtxfImporteTotal4T = new JTextField();
  		jtxfImporteTotal4T.setHorizontalAlignment(SwingConstants.RIGHT);
  		jtxfImporteTotal4T.setText("");
  		jtxfImporteTotal4T.setSize(new Dimension(140, 20));
  		jtxfImporteTotal4T.setLocation(new Point(262, 76));
  		jtxfImporteTotal4T.setBounds(341, 256, 140, 20);
  		jtxfImporteTotal4T.setFont(new Font("Arial", Font.PLAIN, 13));
  		jtxfImporteTotal4T.setBackground(Color.white);
  	}     	
      return jtxfImporteTotal4T;
}
      
      
      /**
       * Without setOpaque(true) the black background would not paint, and the white text would
       * land on the panel's own background.
       */
      private JLabel getLblt() {
    	  if ( lblt ==null){
    		  lblt = new JLabel("1T");
    		  lblt.setHorizontalAlignment(SwingConstants.CENTER);
    		  lblt.setFont(new Font("Tahoma", Font.BOLD, 11));
    		  lblt.setForeground(Color.WHITE);
    		  lblt.setBackground(Color.BLACK);
    		  lblt.setOpaque(true);
    		  lblt.setBounds(320, 193, 20, 20);
    	  }    	  
    	  return lblt;
      }
      
      
      /**
       * Same badge style, placed beside the transmisiones column at x=688.
       */
      private JLabel getLabel_1() {
    	  if (label_1==null){
    		  label_1 = new JLabel("1T");
    		  label_1.setOpaque(true);
    		  label_1.setHorizontalAlignment(SwingConstants.CENTER);
    		  label_1.setForeground(Color.WHITE);
    		  label_1.setFont(new Font("Tahoma", Font.BOLD, 11));
    		  label_1.setBackground(Color.BLACK);
    		  label_1.setBounds(688, 193, 20, 20);
    	  }    	  
    	  return label_1;
      }
      
      
     
      
      /**
       * The 2T badge for the importe total column at y=214.
       */
      private JLabel getLblt_1() {
    	  if (lblt_1==null){
    		  lblt_1 = new JLabel("2T");
    		  lblt_1.setOpaque(true);
    		  lblt_1.setHorizontalAlignment(SwingConstants.CENTER);
    		  lblt_1.setForeground(Color.WHITE);
    		  lblt_1.setFont(new Font("Tahoma", Font.BOLD, 11));
    		  lblt_1.setBackground(Color.BLACK);
    		  lblt_1.setBounds(320, 214, 20, 20);
    	  }    	  
    	  return lblt_1;
      }
      
     
      
      /**
       * The 2T badge for the transmisiones column.
       */
      private JLabel getLabel_3() {
    	  if (label_3==null){
    		  label_3 = new JLabel("2T");
    		  label_3.setOpaque(true);
    		  label_3.setHorizontalAlignment(SwingConstants.CENTER);
    		  label_3.setForeground(Color.WHITE);
    		  label_3.setFont(new Font("Tahoma", Font.BOLD, 11));
    		  label_3.setBackground(Color.BLACK);
    		  label_3.setBounds(688, 214, 20, 20);
    	  }    	  
    	  return label_3;
      }
     
      
      /**
       * The 3T badge for the importe total column at y=235.
       */
      private JLabel getLblt_2() {
    	  if (lblt_2==null){
    		  lblt_2 = new JLabel("3T");
    		  lblt_2.setOpaque(true);
    		  lblt_2.setHorizontalAlignment(SwingConstants.CENTER);
    		  lblt_2.setForeground(Color.WHITE);
    		  lblt_2.setFont(new Font("Tahoma", Font.BOLD, 11));
    		  lblt_2.setBackground(Color.BLACK);
    		  lblt_2.setBounds(320, 235, 20, 20);
    	  }    	  
    	  return lblt_2;
      }
     
      
      /**
       * The 3T badge for the transmisiones column.
       */
      private JLabel getLabel_5() {
    	  if (label_5==null){
    		  label_5 = new JLabel("3T");
    		  label_5.setOpaque(true);
    		  label_5.setHorizontalAlignment(SwingConstants.CENTER);
    		  label_5.setForeground(Color.WHITE);
    		  label_5.setFont(new Font("Tahoma", Font.BOLD, 11));
    		  label_5.setBackground(Color.BLACK);
    		  label_5.setBounds(688, 235, 20, 20);
    	  }    	  
    	  return label_5;
      }
      

      
      /**
       * The 4T badge for the importe total column at y=256.
       */
      private JLabel getLblt_3() {
    	  if (lblt_3==null){
    		  lblt_3 = new JLabel("4T");
    		  lblt_3.setOpaque(true);
    		  lblt_3.setHorizontalAlignment(SwingConstants.CENTER);
    		  lblt_3.setForeground(Color.WHITE);
    		  lblt_3.setFont(new Font("Tahoma", Font.BOLD, 11));
    		  lblt_3.setBackground(Color.BLACK);
    		  lblt_3.setBounds(320, 256, 20, 20);
    	  }    	  
    	  return lblt_3;
      }
      

      
      /**
       * The 4T badge for the transmisiones column, the last badge built by a getter.
       */
      private JLabel getLabel_7() {
    	  if (label_7==null){
    		  label_7 = new JLabel("4T");
    		  label_7.setOpaque(true);
    		  label_7.setHorizontalAlignment(SwingConstants.CENTER);
    		  label_7.setForeground(Color.WHITE);
    		  label_7.setFont(new Font("Tahoma", Font.BOLD, 11));
    		  label_7.setBackground(Color.BLACK);
    		  label_7.setBounds(688, 256, 20, 20);
    	  }    	  
    	  return label_7;
      }

      
	/**
	 * Text for the first checkbox, starting at x=24, just right of the box at x=4.
	 */
	private JLabel getJlblOperacion(){
		  if( this.jlblOperacionIgicCaja ==null){
			  this.jlblOperacionIgicCaja = new JLabel();
			  this.jlblOperacionIgicCaja.setFont(new Font("Arial", Font.PLAIN, 12));
			  this.jlblOperacionIgicCaja.setText("<html>Operaci\u00F3n (IGIC de caja)</html>");
			  this.jlblOperacionIgicCaja.setBounds(new Rectangle(24, 82, 146, 15));
		  }		  
		  return this.jlblOperacionIgicCaja;		  
	}
	
	/**
	 * Public so callers can read and set the checked state. The box has empty text because its
	 * caption is the separate label.
	 */
	public JCheckBox getJChkOperacion(){
		  if( jchckOperacionIgicCaja ==null){
			  jchckOperacionIgicCaja = new JCheckBox();
			  jchckOperacionIgicCaja.setBounds(new Rectangle(4, 82, 20, 15));
			  jchckOperacionIgicCaja.setFont(new Font("Arial", Font.PLAIN, 12));
			  jchckOperacionIgicCaja.setText("");
		  }
				  
		  return jchckOperacionIgicCaja;		  
	}
	
	
	
	/**
	 * Text for the second checkbox at x=217, 200 px wide.
	 */
	private JLabel getJlblOperacionInversion(){
		  if( jlblOperacionInversionSujetoPasivo ==null){
			  jlblOperacionInversionSujetoPasivo = new JLabel();
			  jlblOperacionInversionSujetoPasivo.setFont(new Font("Arial", Font.PLAIN, 12));
			  jlblOperacionInversionSujetoPasivo.setText("<html>Operaci\u00F3n inversi\u00F3n (sujeto pasivo)</html>");
			  jlblOperacionInversionSujetoPasivo.setBounds(new Rectangle(217, 82, 200, 15));
		  }		  
		  return jlblOperacionInversionSujetoPasivo;		  
	}

	/**
	 * Box at x=197, 20 px left of its label.
	 */
	public JCheckBox getJChkOperacionInversion(){
		  if( jchckOperacionInversionSujetoPasivo ==null){
			  jchckOperacionInversionSujetoPasivo = new JCheckBox();
			  jchckOperacionInversionSujetoPasivo.setFont(new Font("Arial", Font.PLAIN, 12));
			  jchckOperacionInversionSujetoPasivo.setText("");
			  jchckOperacionInversionSujetoPasivo.setBounds(new Rectangle(197, 82, 20, 15));
		  }		  
		  return jchckOperacionInversionSujetoPasivo;		  
	}
	
	
	
	/**
	 * Text for the third checkbox at x=469.
	 */
	private JLabel getJlblOperacionExenta(){
		  if( jlblOperacionExenta ==null){
			  jlblOperacionExenta = new JLabel();
			  jlblOperacionExenta.setFont(new Font("Arial", Font.PLAIN, 12));
			  jlblOperacionExenta.setText("<html>Operaci\u00F3n exenta (art. 13 Ley 20/1991)</html>");
			  jlblOperacionExenta.setBounds(new Rectangle(469, 82, 222, 15));
		  }		  
		  return jlblOperacionExenta;		  
	}
	
	/**
	 * Box at x=449; like the other two, it starts unchecked and has no listener here.
	 */
	public JCheckBox getJChkOperacionExenta(){
		  if(jchckOperacionExenta ==null){
			  jchckOperacionExenta = new JCheckBox();
			  jchckOperacionExenta.setFont(new Font("Arial", Font.PLAIN, 12));
			  jchckOperacionExenta.setText("");
			  jchckOperacionExenta.setBounds(new Rectangle(449, 82, 20, 15));
		  }		  
		  return jchckOperacionExenta;		  
	}

	
	
	/**
	 * The split string is joined at compile time. The label is 395 px wide at y=120, and the
	 * amount field starts right after it.
	 */
	private JLabel getJlblImporteOperacionesDevengadasIGIC(){
		  if( jlblImporteOperacionesDevengadasIGIC ==null){
			  jlblImporteOperacionesDevengadasIGIC = new JLabel();
		      jlblImporteOperacionesDevengadasIGIC.setFont(new Font("Arial", Font.PLAIN, 12));
			  jlblImporteOperacionesDevengadasIGIC.setText("<html>Im" +
			  		"porte anual de las operaciones devengadas con criterio IGIC de caja</html>");
			  jlblImporteOperacionesDevengadasIGIC.setBounds(new Rectangle(7, 120, 395, 15));
		  }		  
		  return jlblImporteOperacionesDevengadasIGIC;		  
	}

	

    /**
     * Display-only amount: disabled, not editable and not focusable, with the pale yellow of the
     * totals. This class never writes it; any value comes from code that uses this getter.
     */
    public JTextField getJtxfImporteOperacionesDevengadasIGIC(){
      if (jtxfImporteOperacionesDevengadasIGIC==null){
    	  jtxfImporteOperacionesDevengadasIGIC=new JTextField();
    	  jtxfImporteOperacionesDevengadasIGIC.setFont(new Font("Arial", Font.PLAIN, 13));
    	  jtxfImporteOperacionesDevengadasIGIC.setHorizontalAlignment(SwingConstants.RIGHT);
    	  jtxfImporteOperacionesDevengadasIGIC.setBounds(403, 118, 140, 20);
    	  jtxfImporteOperacionesDevengadasIGIC.setBackground(new Color(255, 255, 216));
    	  jtxfImporteOperacionesDevengadasIGIC.setEnabled(false);
    	  jtxfImporteOperacionesDevengadasIGIC.setFocusable(false);
    	  jtxfImporteOperacionesDevengadasIGIC.setEditable(false);
      }
      return jtxfImporteOperacionesDevengadasIGIC;
    }
    /**
     * Plain accessors for the arrendamiento quarter inputs created in inicializar.
     */
    public JTextField getJtxfImporteArrendamiento1T() {
		return jtxfImporteArrendamiento1T;
	}
	public JTextField getJtxfImporteArrendamiento2T() {
		return jtxfImporteArrendamiento2T;
	}
	public JTextField getJtxfImporteArrendamiento3T() {
		return jtxfImporteArrendamiento3T;
	}
	public JTextField getJtxfImporteArrendamiento4T() {
		return jtxfImporteArrendamiento4T;
	}
	/**
	 * Accessor for the display-only arrendamiento total.
	 */
	public JTextField getJtxfImporteArrendamientos() {
		return jtxfImporteArrendamientos;
	}
	/**
	 * The combo starts with no items; callers fill it through this accessor.
	 */
	public JComboBox getJcmbClave(){
    	  return jcmbClave;
    }
	/**
	 * Button accessors let outside code attach listeners, since the panel adds none itself.
	 */
	public JButton getJBtnNuevo(){
  	  return  btnNuevo;
    }
	public JButton getJBtnModificar(){
  	  return  btnModificar;
    }
	public JButton getJBtnEliminar(){
  	  return  btnEliminar;
    }
	public JButton getJBtnCancelar(){
  	  return  btnCancelar;
    }
}
