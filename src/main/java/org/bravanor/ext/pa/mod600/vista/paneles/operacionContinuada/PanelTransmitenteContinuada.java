package org.bravanor.ext.pa.mod600.vista.paneles.operacionContinuada;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.bravanor.ext.pa.transmisiones.comun.logica.ConstantesTransmisiones;
import org.bravanor.ext.pa.tributos.vista.componentes.PAJComboUtils;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Clase que define el panel de datos y direccion del transmitente
 *
 */
public class PanelTransmitenteContinuada extends JPanel {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Componente jcombo para acceder a los datos
	 */
	private PAJComboUtils paJComboUtils = new PAJComboUtils();
	
	
	
	
	/**
	 * Etiqueta jlblPasaporte
	 */
	private JLabel jlblPasaporte = null;
	
	/**
	 * Campo de texto jtxfPasaporte
	 */
	private JTextField jtxfPasaporte = null;
	
	/**
	 * Etiqueta jlblNombre
	 */
	private JLabel jlblNombre = null;
	
	/**
	 * Campo de texto jtxfNombre
	 */
	private JTextField jtxfNombre = null;
	
	/**
	 * Etiqueta jlblTipoVia
	 */
	private JLabel jlblTipoVia = null;
	
	/**
	 * Campo de selección jcmbTipoVia
	 */
	private JComboBox jcmbTipoVia = null;
	
	/**
	 * Etiqueta jlblNombreVia
	 */
	private JLabel jlblNombreVia = null;
	
	/**
	 * Campo de texto jtxfNombreVia
	 */
	private JTextField jtxfNombreVia = null;
	
	/**
	 * Etiqueta jlblNumero
	 */
	private JLabel jlblNumero = null;
	
	/**
	 * Campo de texto jtxfNumero
	 */
	private JTextField jtxfNumero = null;
	
	/**
	 * Etiqueta jlblEscalera
	 */
	private JLabel jlblEscalera = null;
	
	/**
	 * Campo de texto jtxfEscalera
	 */
	private JTextField jtxfEscalera = null;
	
	/**
	 * Etiqueta jlblPiso
	 */
	private JLabel jlblPiso = null;
	
	/**
	 * Campo de texto jtxfPiso
	 */
	private JTextField jtxfPiso;
	
	/**
	 * Etiqueta jlblPuerta
	 */
	private JLabel jlblPuerta = null;
	
	/**
	 * Campo de texto jtxfPuerta
	 */
	private JTextField jtxfPuerta = null;
	
	/**
	 * Etiqueta jlblPais
	 */
	private JLabel jlblPais = null;
	
	/**
	 * Campo de selección jcmbPais
	 */
	private JComboBox jcmbPais = null;
	
	/**
	 * Etiqueta jlblProvincia
	 */
	private JLabel jlblProvincia = null;
	
	/**
	 * Campo de selección jcmbProvincia
	 */
	private JComboBox jcmbProvincia = null;
	
	/**
	 * Etiqueta jlblMunicipio
	 */
	private JLabel jlblMunicipio = null;
	
	/**
	 * Campo de selección jcmbMunicipio
	 */
	private JComboBox jcmbMunicipio = null;
	
	/**
	 * Campo de texto de municipio en el extranjero
	 */
	private JTextField jtxfMunicipioExtranjero = null;
	
	/**
	 * Etiqueta jlblCodPostal
	 */
	private JLabel jlblCodPostal = null;
	
	/**
	 * Campo de selección jcmbCodPostal
	 */
	private JComboBox jcmbCodPostal = null;
	
	/**
	 * Etiqueta jlblTelefono
	 */
	private JLabel jlblTelefono = null;
	
	/**
	 * Campo de texto jtxfTelefono
	 */
	private JTextField jtxfTelefono = null;
	
	/**
	 * Etiqueta jlblEmail
	 */
	private JLabel jlblEmail;
	/**
	 * Campo de texto jtxfEmail
	 */
	private JTextField jtxfEmail;
	

	/**
	 * Constructor
	 */
	public PanelTransmitenteContinuada(){
		// Builds and adds every component, so all fields are non-null once construction finishes.
		inicializar();
	}

	
	/**
	 * Metodo para inicializar el panel
	 */
	public void inicializar(){
		// With a null layout every child places itself through its own bounds. The preferred size
		// must be set by hand so an enclosing layout reserves 880 x 190. Rows start at y 10, 55,
		// 101 and 147, each field about 16 pixels below its label.
		this.setLayout(null);
		this.setSize(880, 190);
		this.setPreferredSize(new Dimension(880, 190));
	
		 
		this.add(getJlblPasaporte(), null);
		this.add(getJtxfPasaporte(), null);
		
		this.add(getJlblNombre(), null);
		this.add(getJtxfNombre(), null);
		
		this.add(getJlblTipoVia(), null);
		this.add(getJcmbTipoVia(), null);
		
		this.add(getJlblNombreVia(), null);
		this.add(getJtxfNombreVia(), null);
		
		this.add(getJlblNumero(), null);
		this.add(getJtxfNumero(), null);
		
		this.add(getJlblEscalera(), null);
		this.add(getJtxfEscalera(), null);
		
		this.add(getJlblPiso(), null);
		this.add(getJtxfPiso(), null);
		
		this.add(getJlblPuerta(), null);
		this.add(getJtxfPuerta(), null);
		
		this.add(getJlblPais(), null);
		this.add(getJcmbPais(), null);
		
		this.add(getJlblProvincia(), null);
		this.add(getJcmbProvincia(), null);
		
		
		
		this.add(getJlblMunicipio(), null);
		this.add(getJcmbMunicipio(), null);
		// jtxfMunicipioExtranjero occupies the same rectangle as jcmbMunicipio, and only one of
		// them is shown at a time (see setHabilitarProvinciaMunicipioCodPostal).
		this.add(getJtxfMunicipioExtranjero(), null);
		
		this.add(getJlblCodPostal(), null);
		this.add(getJcmbCodPostal(), null);
		
		this.add(getJlblTelefono(), null);
		this.add(getJtxfTelefono(), null);
		
		
		this.add(getJlblEmail(), null);
		this.add(getJtxfEmail(), null);
	}
	
	/**
	 * Metodo para recuperar la etiqueta jlblPasaporte
	 * @return etiqueta jlblPasaporte
	 */
	public JLabel getJlblPasaporte(){
		// Each getter creates its component on the first call and returns the same instance
		// afterwards. As a result inicializar adds every component exactly once, and later callers
		// get the one being displayed.
		if(jlblPasaporte == null){
			jlblPasaporte = new JLabel();
			jlblPasaporte.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblPasaporte.setBounds(new Rectangle(10, 10, 120, 15));
			jlblPasaporte.setText("NIF / NIE / Pasaporte");
		}
		return jlblPasaporte;
	}
	
	/**
	 * Metodo para recuperar el campo de texto jtxfPasaporte
	 * @return campo de texto jtxfPasaporte
	 */
	public JTextField getJtxfPasaporte(){
		if(jtxfPasaporte == null){
			jtxfPasaporte = new JTextField();
			jtxfPasaporte.setLocation(new Point(10, 26));
			jtxfPasaporte.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfPasaporte.setSize(new Dimension(126, 20));
		    jtxfPasaporte.setBackground(Color.white);
		    jtxfPasaporte.setComponentPopupMenu(SwingUtils.getMenuEmergente());	    
		}
		return jtxfPasaporte;
	}
	
	public JLabel getJlblNombre() {
		if(jlblNombre == null){
			jlblNombre = new JLabel();
			jlblNombre.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblNombre.setText("Apellidos y nombre / Razón social");
			jlblNombre.setSize(new Dimension(258, 15));
			jlblNombre.setLocation(new Point(146, 10));
		}
		return jlblNombre;
	}
	
	public JTextField getJtxfNombre() {
		if(jtxfNombre == null){
			jtxfNombre = new JTextField();
			jtxfNombre.setLocation(new Point(146, 26));
			jtxfNombre.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfNombre.setSize(new Dimension(620, 20));
			jtxfNombre.setBackground(Color.white);
			jtxfNombre.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfNombre;
	}
	
	/**
	 * Metodo para recuperar la etiqueta jlblTipoVia
	 * @return etiqueta jlblTipoVia
	 */
	public JLabel getJlblTipoVia(){
		if(jlblTipoVia == null){
			jlblTipoVia = new JLabel();
			jlblTipoVia.setText("Tipo de vía");
			jlblTipoVia.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblTipoVia.setSize(new Dimension(99, 15));
			jlblTipoVia.setLocation(new Point(10, 55));
		}
		return jlblTipoVia;
	}
	
	/**
	 * Metodo para recuperar el campo de selección jcmbTipoVia
	 * @return campo de selección jcmbTipoVia
	 */
	public JComboBox getJcmbTipoVia(){
		if(jcmbTipoVia == null){
			jcmbTipoVia = new JComboBox();
			jcmbTipoVia.setLocation(new Point(10, 72));
			jcmbTipoVia.setSize(new Dimension(126, 20));
			// Editable, so the user can type a value that is not in the list.
			jcmbTipoVia.setEditable(true);
			jcmbTipoVia.setFont(new Font("Arial", Font.PLAIN, 12));		
		}
		return jcmbTipoVia;
	}
	
	/**
	 * Metodo para recuperar la etiqueta jlblNombreVia
	 * @return etiqueta jlblNombreVia
	 */
	public JLabel getJlblNombreVia(){
		if(jlblNombreVia == null){
			jlblNombreVia = new JLabel();
			jlblNombreVia.setText("Nombre de la vía pública");
			jlblNombreVia.setLocation(new Point(146, 55));
			jlblNombreVia.setSize(new Dimension(146, 15));
			jlblNombreVia.setFont(new Font("Arial", Font.PLAIN, 12));			
		}
		return jlblNombreVia;
	}
	
	/**
	 * Metodo para recuperar el campo de texto jtxfNombreVia
	 * @return campo de texto jtxfNombreVia
	 */
	public JTextField getJtxfNombreVia(){
		if(jtxfNombreVia == null){
			jtxfNombreVia = new JTextField();
			jtxfNombreVia.setLocation(new Point(146, 72));
			jtxfNombreVia.setSize(new Dimension(492, 20));
			jtxfNombreVia.setFont(new Font("Arial", Font.PLAIN, 12));	
		    jtxfNombreVia.setBackground(Color.white);
		    jtxfNombreVia.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfNombreVia;
	}
	
	/**
	 * Metodo para recuperar la etiqueta jlblNumero
	 * @return etiqueta jlblNumero
	 */
	public JLabel getJlblNumero(){
		if(jlblNumero == null){
			jlblNumero = new JLabel();
			jlblNumero.setText("Número");
			jlblNumero.setLocation(new Point(649, 55));
			jlblNumero.setSize(new Dimension(47, 15));
			jlblNumero.setFont(new Font("Arial", Font.PLAIN, 12));		
		}
		return jlblNumero;
	}
	
	/**
	 * Metodo para recuperar el campo de texto jtxfNumero
	 * @return campo de texto jtxfNumero
	 */
	public JTextField getJtxfNumero(){
		// The second row packs four 47-pixel fields with gaps of about 11 pixels: 649, 707, 765
		// and 822, the last one ending at 869.
		if(jtxfNumero == null){
			jtxfNumero = new JTextField();
			jtxfNumero.setLocation(new Point(649, 72));
			jtxfNumero.setSize(new Dimension(47, 20));
			jtxfNumero.setFont(new Font("Arial", Font.PLAIN, 12));	
		    jtxfNumero.setBackground(Color.white);
		    jtxfNumero.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfNumero;
	}
	
	/**
	 * Metodo para recuperar la etiqueta jlblEscalera
	 * @return etiqueta jlblEscalera
	 */
	public JLabel getJlblEscalera(){
		if(jlblEscalera == null){
			jlblEscalera = new JLabel();
			jlblEscalera.setText("Escalera");
			jlblEscalera.setLocation(new Point(706, 55));
			jlblEscalera.setSize(new Dimension(55, 15));
			jlblEscalera.setFont(new Font("Arial", Font.PLAIN, 12));	
		}
		return jlblEscalera;
	}
	
	/**
	 * Metodo para recuperar campo de texto jtxfEscalera
	 * @return campo de texto jtxfEscalera
	 */
	public JTextField getJtxfEscalera(){
		if(jtxfEscalera == null){
			jtxfEscalera = new JTextField();
			jtxfEscalera.setLocation(new Point(707, 72));
			jtxfEscalera.setSize(new Dimension(47, 20));
			jtxfEscalera.setFont(new Font("Arial", Font.PLAIN, 12));	
		    jtxfEscalera.setBackground(Color.white);
		    jtxfEscalera.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfEscalera;
	}
	
	/**
	 * Metodo para recuperar etiqueta jlblPiso
	 * @return etiqueta jlblPiso
	 */
	public JLabel getJlblPiso(){
		if(jlblPiso == null){
			jlblPiso = new JLabel();
			jlblPiso.setText("Piso");
			jlblPiso.setSize(new Dimension(37, 15));
			jlblPiso.setLocation(new Point(773, 55));
			jlblPiso.setFont(new Font("Arial", Font.PLAIN, 12));	
		}
		return jlblPiso;
	}
	
	/**
	 * Metodo para recuperar campo de texto jtxfPiso
	 * @return campo de texto jtxfPiso
	 */
	public JTextField getJtxfPiso(){
		if(jtxfPiso == null){
			jtxfPiso = new JTextField();
			jtxfPiso.setSize(new Dimension(47, 20));
			jtxfPiso.setLocation(new Point(765, 72));
			jtxfPiso.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfPiso.setBackground(Color.WHITE);
			jtxfPiso.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfPiso;
	}
	
	/**
	 * Metodo para recuperar la etiqueta jlblPuerta
	 * @return etiqueta jlblPuerta
	 */
	public JLabel getJlblPuerta(){
		if(jlblPuerta == null){
			jlblPuerta = new JLabel();
			jlblPuerta.setText("Puerta");
			jlblPuerta.setLocation(new Point(823, 55));
			jlblPuerta.setSize(new Dimension(40, 15));
			jlblPuerta.setFont(new Font("Arial", Font.PLAIN, 12));	
		}
		return jlblPuerta;
	}
	
	/**
	 * Metodo para recuperar campo de texto jtxfPuerta
	 * @return campo de texto jtxfPuerta
	 */
	public JTextField getJtxfPuerta(){
		if(jtxfPuerta == null){
			jtxfPuerta = new JTextField();
			jtxfPuerta.setLocation(new Point(822, 72));
			jtxfPuerta.setSize(new Dimension(47, 20));
			jtxfPuerta.setFont(new Font("Arial", Font.PLAIN, 12));	
		    jtxfPuerta.setBackground(Color.white);
		    jtxfPuerta.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfPuerta;
	}

	
	/**
	 * Metodo para recuperar etiqueta jlblPais
	 * @return etiqueta jlblPais
	 */
	public JLabel getJlblPais(){
		if(jlblPais == null){
			jlblPais = new JLabel();
			jlblPais.setText("País");
			jlblPais.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblPais.setSize(new Dimension(34, 15));
			jlblPais.setLocation(new Point(10, 101));
		}
		return jlblPais;
	}
	
	/**
	 * Metodo para recuperar combo jcmbPais
	 * @return combo jcmbPais
	 */
	public JComboBox getJcmbPais(){
		if(jcmbPais == null){
			jcmbPais = new JComboBox();
			jcmbPais.setSize(new Dimension(126, 20));
			jcmbPais.setLocation(new Point(10, 118));
			jcmbPais.setFont(new Font("Arial", Font.PLAIN, 12));
			jcmbPais.setEditable(true);
			((JTextField) jcmbPais.getEditor().getEditorComponent()).setOpaque(true);
			jcmbPais.setEnabled(true);
			// Only the country combo gets the listener supplied by paJComboUtils, and it is
			// attached once, on creation.
			jcmbPais.addPopupMenuListener(paJComboUtils.modeloItemJcombo());
		}
		return jcmbPais;
	}
	
	/**
	 * Metodo para recuperar etiqueta jlblProvincia
	 * @return etiqueta jlblProvincia
	 */
	public JLabel getJlblProvincia(){
		if(jlblProvincia == null){
			jlblProvincia = new JLabel();
			jlblProvincia.setText("Provincia");
			jlblProvincia.setSize(new Dimension(89, 15));
			jlblProvincia.setLocation(new Point(146, 101));
			jlblProvincia.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblProvincia;
	}
	
	/**
	 * Metodo para recuperar combo jcmbProvincia
	 * @return combo jcmbProvincia
	 */
	public JComboBox getJcmbProvincia(){
		if(jcmbProvincia == null){
			jcmbProvincia = new JComboBox();
			jcmbProvincia.setLocation(new Point(146, 118));
			jcmbProvincia.setSize(new Dimension(250, 20));
			jcmbProvincia.setEditable(true);
			jcmbProvincia.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		
		return jcmbProvincia;
	}
	
	/**
	 * Metodo para recuperar etiqueta jlblMunicipio
	 * @return etiqueta jlblMunicipio
	 */
	public JLabel getJlblMunicipio()  {
		if(jlblMunicipio == null) {
			jlblMunicipio = new JLabel();
			jlblMunicipio.setText("Municipio");
			jlblMunicipio.setLocation(new Point(406, 101));
			jlblMunicipio.setSize(new Dimension(81, 15));
			jlblMunicipio.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		
		return jlblMunicipio;
	}
	
	/**
	 * Metodo para recuperar combo jcmbMunicipio
	 * @return combo jcmbMunicipio
	 */
	public JComboBox getJcmbMunicipio()   {
		if(jcmbMunicipio == null)   {
			jcmbMunicipio = new JComboBox();
			jcmbMunicipio.setLocation(new Point(406, 118));
			jcmbMunicipio.setEditable(true);
			jcmbMunicipio.setSize(new Dimension(348, 20));
			jcmbMunicipio.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jcmbMunicipio;
	}
	
	/**
	 * Metodo para recuperar campo de texto jtxfMunicipioExtranjero
	 * @return campo de texto jtxfMunicipioExtranjero
	 */
	public JTextField getJtxfMunicipioExtranjero()   {
		if(jtxfMunicipioExtranjero == null)   {
			jtxfMunicipioExtranjero = new JTextField();
			jtxfMunicipioExtranjero.setSize(new Dimension(348, 20));
			jtxfMunicipioExtranjero.setLocation(new Point(406, 118));
			jtxfMunicipioExtranjero.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfMunicipioExtranjero.setBackground(Color.WHITE);
			// Starts hidden because the panel begins in domestic mode, with the municipality combo
			// showing.
			jtxfMunicipioExtranjero.setVisible(false);
			jtxfMunicipioExtranjero.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfMunicipioExtranjero;
	}
	
	/**
	 * Metodo para recuperar etiqueta jlblCodPostal
	 * @return etiqueta jlblCodPostal
	 */
	public JLabel getJlblCodPostal(){
		if(jlblCodPostal == null){
			jlblCodPostal = new JLabel();
			jlblCodPostal.setText("Código postal");
			jlblCodPostal.setLocation(new Point(775, 101));
			jlblCodPostal.setSize(new Dimension(90, 15));
			jlblCodPostal.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblCodPostal;
	}
	
	/**
	 * Metodo para recuperar combo jcmbCodPostal
	 * @return combo jcmbCodPostal
	 */
	public JComboBox getJcmbCodPostal(){
		if(jcmbCodPostal == null){
			jcmbCodPostal = new JComboBox();
			jcmbCodPostal.setLocation(new Point(765, 118));
			jcmbCodPostal.setEditable(true);
			jcmbCodPostal.setSize(new Dimension(104, 20));
			jcmbCodPostal.setFont(new Font("Arial", Font.PLAIN, 12));
			jcmbCodPostal.setBackground(Color.white);
		}
		return jcmbCodPostal;
	}
	/**
	 * Metodo para recuperar etiqueta jlblTelefono
	 * @return etiqueta jlblTelefono
	 */
	public JLabel getJlblTelefono(){
		if(jlblTelefono == null){
			jlblTelefono = new JLabel();
			jlblTelefono.setText("Teléfono");
			jlblTelefono.setLocation(new Point(10, 147));
			jlblTelefono.setSize(new Dimension(61, 15));
			jlblTelefono.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblTelefono;
	}
	
	
	/**
	 * Metodo para recuperar campo de texto jtxfTelefono
	 * @return campo de texto jtxfTelefono
	 */
	public JTextField getJtxfTelefono(){
		if(jtxfTelefono == null){
			jtxfTelefono = new JTextField();
			jtxfTelefono.setLocation(new Point(10, 163));
			jtxfTelefono.setSize(new Dimension(126, 20));
			jtxfTelefono.setFont(new Font("Arial", Font.PLAIN, 12));	
		    jtxfTelefono.setBackground(Color.white);
		    jtxfTelefono.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfTelefono;
	}
	

	/**
	 * Metodo para recuperar etiqueta jlblEmail
	 * @return etiqueta jlblEmail
	 */
	public JLabel getJlblEmail() {
		if(jlblEmail == null){
			jlblEmail = new JLabel();
			jlblEmail.setText("Correo electrónico");
			jlblEmail.setSize(new Dimension(89, 15));
			jlblEmail.setLocation(new Point(146, 162));
			jlblEmail.setFont(new Font("Arial", Font.PLAIN, 12));
			// These bounds replace the size and location set above, so the label sits at (146,
			// 147), 110 wide, on the same row as the Teléfono label.
			jlblEmail.setBounds(146, 147, 110, 15);
		}
		return jlblEmail;
	}
	

	public JTextField getJtxfEmail(){
		if(jtxfEmail == null){
			jtxfEmail = new JTextField();
			jtxfEmail.setSize(new Dimension(743, 20));
			jtxfEmail.setLocation(new Point(146, 181));
			jtxfEmail.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfEmail.setBackground(Color.WHITE);
			// These bounds replace the size and location set above. The field ends at x 146 + 723
			// = 869, the same right edge as jtxfPuerta (822 + 47) and jcmbCodPostal (765 + 104).
			// Vertically it ends at y 163 + 20 = 183, inside the 190-pixel panel.
			jtxfEmail.setBounds(146, 163, 723, 20);
			jtxfEmail.setComponentPopupMenu(SwingUtils.getMenuEmergente());
			
		}
		return jtxfEmail;
	}
	
	
	/**
	 * Switches the address between domestic mode (true: province, municipality and postal code
	 * combos usable) and foreign mode (false: those combos greyed out and cleared, free-text
	 * municipality shown). It reads the fields directly, so it relies on inicializar having built
	 * them, which the constructor guarantees.
	 */
	public void setHabilitarProvinciaMunicipioCodPostal(boolean enabled) {
		// Municipality is toggled by visibility rather than enabled state because the combo and
		// jtxfMunicipioExtranjero share the same rectangle. Exactly one of them is visible after
		// this call.
		jcmbProvincia.setEnabled(enabled);
		jcmbMunicipio.setVisible(enabled);
		jcmbCodPostal.setEnabled(enabled);
		jtxfMunicipioExtranjero.setVisible(!enabled);
		if(enabled){
			// The editor colour is painted explicitly and made opaque so the background is
			// actually drawn. The casts require each editor component to be a JTextField.
			jcmbProvincia.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField) jcmbProvincia.getEditor().getEditorComponent()).setOpaque(true);
			// Returning to domestic mode discards any typed foreign municipality.
			jtxfMunicipioExtranjero.setText("");
			jcmbCodPostal.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField) jcmbCodPostal.getEditor().getEditorComponent()).setOpaque(true);
	
		}else{
			jcmbProvincia.getEditor().getEditorComponent().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) jcmbProvincia.getEditor().getEditorComponent()).setOpaque(true);
			// Index -1 clears the selection, so no domestic value survives a switch to foreign
			// mode.
			jcmbProvincia.setSelectedIndex(-1);
			jcmbMunicipio.setSelectedIndex(-1);
			jcmbCodPostal.getEditor().getEditorComponent().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) jcmbCodPostal.getEditor().getEditorComponent()).setOpaque(true);
			jcmbCodPostal.setSelectedIndex(-1);
		}
	}
	
	
	/**
	 * Copies each combo's current selection into its tooltip, or sets an empty tooltip when
	 * nothing is selected. The tooltips reflect the selection at the moment of the call.
	 */
	public void setEstablecerToolTipText(){
		this.getJcmbTipoVia().setToolTipText(this.getJcmbTipoVia().getSelectedItem() != null ? this.getJcmbTipoVia().getSelectedItem().toString() : "");
		this.getJcmbProvincia().setToolTipText(this.getJcmbProvincia().getSelectedItem() != null ? this.getJcmbProvincia().getSelectedItem().toString() : "");
		this.getJcmbMunicipio().setToolTipText(this.getJcmbMunicipio().getSelectedItem() != null ? this.getJcmbMunicipio().getSelectedItem().toString() : "");
		this.getJcmbPais().setToolTipText(this.getJcmbPais().getSelectedItem() != null ? this.getJcmbPais().getSelectedItem().toString() : "");
	}
}
