/*
 * Builds the fixed-layout editor for a single asset. At the top is a group combo, below it one
 * asset-data panel chosen by the selected group, then a usufruct strip, the bonus, reduction,
 * exemption, double-taxation and charges panels, and four action buttons. The selected group, held
 * as a GrupoBien parsed from a string, is the shared state that picks which data panel is added,
 * removed or cleared, while the enable and relocate methods take a group from the caller. Each
 * sub-panel is created lazily by its getter and then reused. To swap the data panel, call
 * eliminarPanelDatosBien, then setGrupoBienSeleccionado, then anadirPanelDatosBien.
 */
package org.bravanor.ext.pa.mod651.vista.paneles.bienes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.mod651.logica.dto.Bien;
import org.bravanor.ext.pa.mod651.logica.dto.Bien.GrupoBien;
import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.bienes.PanelExencion;
import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.bienes.PanelReduccion;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.componentes.PAJComboUtils;

/**
 * Uses absolute positioning throughout, so every child's bounds set in the getters below are its
 * final on-screen place; moving one panel means checking the vertical slots of its neighbours.
 */
public class PanelEdicionBienes extends JPanel{
	
	// Label
	private JLabel jlblGrupoBien = null;

	// Combo
	private JComboBox<?> jcmbGrupoBienes = null;
	/**
	 * Supplies the popup-menu listener attached to the group combo; one instance per editor.
	 */
	private PAJComboUtils paJComboUtils = new PAJComboUtils();  

	// Panel secciones bienes
	private PanelDatosBien panelDatosBienPorDefecto = null;
	/**
	 * Group-specific data panels. HU and HR share the single panelBienInmuebleFueraCanarias
	 * instance, so clearing or enabling it for either group affects both.
	 */
	private PanelBienInmuebleUrbano panelBienInmuebleUrbano = null;
	private PanelBienInmuebleRustico panelBienInmuebleRustico = null;
	private PanelValoresRepresentativosParticipacionFondosPropiosEntidad panelValoresRepresentativosParticipacionFondosPropiosEntidad = null;
	private PanelOtrosBienes panelOtrosBienes = null;
	private PanelAcumulacionDonaciones panelAcumulacionDonaciones = null;
	private PanelBienInmuebleFueraCanarias panelBienInmuebleFueraCanarias = null;
	/**
	 * Holds the usufruct-only fields. Its setters are reached only through the delegating methods
	 * further down.
	 */
	private PanelDatosUsufructo panelDatosUsufructo = null; // Sección para datos exclusivos usufructo
		
	// Panel secciones comunes bienes
	private PanelReduccion panelReduccion = null;
	private PanelExencion panelExencion = null;
	private PanelDobleImposicion panelDobleImposicion = null;
	private PanelCargas651 panelCargasDeducibles = null;
	private PanelBonificacion panelBonificacion = null;
	
	// Control de estado
	private Bien.GrupoBien grupoBienSeleccionado = null;
			
	/**
	 * This method initializes this panel
	 */
	public PanelEdicionBienes(){
		super();
		// All child construction happens here, so the button getters only return non-null once the
		// constructor has finished.
		inicializar();
	}
		
	private void inicializar(){
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "4.- Editor de bienes ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		this.setBorder(titledBorder);

        // A null layout manager means children are placed only by their own setBounds/setLocation
        // calls. The size fits the lowest row: buttons at y 756, height 23, end at 779 inside 788.
        this.setLayout(null);
        this.setSize(new Dimension(910, 788));
        this.setPreferredSize(new Dimension(910, 788));

        this.add(getJlblGrupoBienes(), null);
        this.add(getJcmbGrupoBienes(), null);

        // Forces the selection to null before the first add, so the panel added next is the
        // generic default one rather than a group panel.
        setGrupoBienSeleccionado(null);
        
        // Anade panel.
        anadirPanelDatosBien();

        this.add(getPanelDatosUsufructo(), null);

        // Bonificación takes the slot at y 308 with height 116, ending at 424, exactly where
        // reduction, exemption and double taxation start by default.
        setVisiblePanelBonificacion(true);
        this.add(getPanelBonificacion(),null);
        this.add(getPanelReduccion(), null);
        this.add(getPanelExencion(), null);
        this.add(getPanelDobleImposicion(), null);
        
        // Charges sit at y 618 with height 128, ending at 746, leaving a 10-pixel gap above the
        // button row.
        setVisiblePanelCargas(true);
        this.add(getPanelCargas(),null);
        
        // The four buttons are 110 wide and start 111 apart (227, 338, 449, 560), so each begins
        // one pixel after the previous ends. Each is created disabled.
        btnNuevo = new JButton("Añadir");
        btnNuevo.setBounds(227, 756, 110, 23);
        // The component name is the string form of a JFrameModeloComun.Accion constant, giving
        // each button a distinct name.
        btnNuevo.setName(JFrameModeloComun.Accion.ANADIR_BIEN.toString());
        btnNuevo.setFont(new Font("Arial", Font.PLAIN, 12));
        btnNuevo.setEnabled(false);
        this.add(btnNuevo);
        
        btnModificar = new JButton("Modificar");
        btnModificar.setBounds(338, 756, 110, 23);
        btnModificar.setName(JFrameModeloComun.Accion.MODIFICAR_BIEN.toString());
        btnModificar.setFont(new Font("Arial", Font.PLAIN, 12));
        btnModificar.setEnabled(false);
        this.add(btnModificar);
        
        btnEliminar = new JButton("Eliminar");
        btnEliminar.setBounds(449, 756, 110, 23);
        btnEliminar.setName(JFrameModeloComun.Accion.ELIMINAR_BIEN.toString());
        btnEliminar.setFont(new Font("Arial", Font.PLAIN, 12));
        btnEliminar.setEnabled(false);
        this.add(btnEliminar);

        btnCancelar = new JButton("Cancelar");
        btnCancelar.setBounds(560, 756, 110, 23);
        btnCancelar.setName(JFrameModeloComun.Accion.CANCELAR_BIEN.toString());
        btnCancelar.setFont(new Font("Arial", Font.PLAIN, 12));
        btnCancelar.setEnabled(false);
        this.add(btnCancelar);
	}
	
	/**
	 * Adds whichever panel matches the current selection, creating it on first use. Because the
	 * group panels share bounds near (5, 55), only one should be a child at a time.
	 */
	public void anadirPanelDatosBien(){
		PanelDatosBien pdb = getPanelDatosBienSeleccionado();
		this.add(pdb, null);
		// the swapped panel is painted again at once (its combos stayed blank otherwise)
		this.revalidate();
		// Without the repaint the old panel's pixels could stay visible until some other event
		// triggers a paint.
		this.repaint();
	}

	/**
	 * Resolves the panel from the current selection, so it must run before the selection changes.
	 * Run afterwards, it targets the new group's panel, and Container.remove does nothing for a
	 * component that is not a child, leaving the old panel in place.
	 */
	public void eliminarPanelDatosBien(){
		this.remove(getPanelDatosBienSeleccionado());
	}
	
	/**
	 * Example: null or "" gives null without calling fromValue. A string that fromValue rejects by
	 * throwing also yields null. Either way the default data panel is then selected.
	 */
	public void setGrupoBienSeleccionado(String grupoBienSeleccionado){
		try{
			this.grupoBienSeleccionado = StringUtils.isNotEmpty(grupoBienSeleccionado) ? GrupoBien.fromValue(grupoBienSeleccionado) : null;
		}catch(Exception e){
			this.grupoBienSeleccionado = null;
		}
	}
	
	public GrupoBien getGrupoBienSeleccionado(){
		return this.grupoBienSeleccionado;
	}

	/**
	 * Never returns null, because the default panel covers an empty selection.
	 */
	public PanelDatosBien getPanelDatosBienSeleccionado(){
		return getPanelDatosBienSegunGrupoBien(grupoBienSeleccionado);
	}
		
	/**
	 * Maps groups to panels, creating them on first call. HU and HR both return the same
	 * out-of-Canarias panel. Null or any group not listed falls through to the lazily created
	 * default PanelDatosBien.
	 */
	public PanelDatosBien getPanelDatosBienSegunGrupoBien(GrupoBien grupoBien){
		if(grupoBien != null){
			switch (grupoBien) {
            	case A:
            		return getPanelBienInmuebleUrbano();

            	case B:
            		return getPanelBienInmuebleRustico();

            	case C:
            		return getPanelValoresRepresentativosParticipacionFondosPropiosEntidad();
	            
            	case D:
            		return getPanelOtrosBienes();
	            
	            case G:
	            	return getPanelAcumulacionDonaciones();
	        
	            case HU:
	            case HR:
	            	return getPanelBienInmuebleFueraCanarias();

				default:
					break;
			}
		}
		
		return getPanelDatosBienPorDefecto();
	}
	
	/**
	 * Carga todos los paneles.
	 */
	public void cargarTodosPanelesBienes(){
		// Only forces creation of each group panel; nothing is added to this container. HR is
		// skipped because it resolves to the same instance HU creates.
		getPanelDatosBienSegunGrupoBien(GrupoBien.A);
		getPanelDatosBienSegunGrupoBien(GrupoBien.B);
		getPanelDatosBienSegunGrupoBien(GrupoBien.C);
		getPanelDatosBienSegunGrupoBien(GrupoBien.D);
		getPanelDatosBienSegunGrupoBien(GrupoBien.G);
		getPanelDatosBienSegunGrupoBien(GrupoBien.HU);
		
		// Only the reduction and exemption common panels are forced here; the others are still
		// built on their first getter call.
		getPanelReduccion();//Carga el panel de reducciones por su construcción
		getPanelExencion();//Carga el panel de exenciones por su construcción
	}
	
	/**
	 * Método para habilitar/deshabilitar los paneles de reducción, exención y sobreimposición según el grupo de bien.
	 * @param grupoBien
	 */
	public void habilitaPanelesReduccionExencionSobreimposicion(GrupoBien grupoBien){
		// A null group, or any group not in the switch, leaves the three panels' enabled state
		// unchanged.
		if(grupoBien == null ){
			return;
		}
		
		switch (grupoBien) {
        	case A:
        		habilitaPanelesReduccionExencionSobreimposicion(true, true, true);    			 
        		break;
        		
        	case B:
        		habilitaPanelesReduccionExencionSobreimposicion(true, true, true);    			
        		break;
	                    
        	case C:
        		habilitaPanelesReduccionExencionSobreimposicion(true, true, true);    			
        		break;
	                    
        	case D:
        		habilitaPanelesReduccionExencionSobreimposicion(true, true, true);    			
        		break;

        	case G:
        		// For G, HU and HR double taxation is switched off while reduction and exemption
        		// stay on; A to D turn all three on.
        		habilitaPanelesReduccionExencionSobreimposicion(true, true, false);    			
            	break;

        	case HU:
        	case HR:
        		habilitaPanelesReduccionExencionSobreimposicion(true, true, false);   
        		
				break;
				
			default:
				break;
        }
	}
	
	/**
	 * Método para habilitar/deshabilitar los paneles de cargas y deudas según el grupo de bien.
	 * @param grupoBien
	 */
	public void habilitaPanelesCargasDeudas(GrupoBien grupoBien){
		// Same contract as above: null or an unlisted group changes nothing.
		if(grupoBien == null ){
			return;
		}
		
		switch (grupoBien) {
        	case A:
        		habilitaPanelesCargasDeudas(true);    			 
        		break;
        		
        	case B:
        		habilitaPanelesCargasDeudas(true);    			
        		break;
	                    
        	case C:
        		habilitaPanelesCargasDeudas(true);    			
        		break;
	                    
        	case D:
        		habilitaPanelesCargasDeudas(true);    			
        		break;
	            	
        	// Charges are enabled for A to D and disabled for G, HU and HR.
        	case G:
        		habilitaPanelesCargasDeudas(false);    			
            	break;
            	 
        	case HU:
        		habilitaPanelesCargasDeudas(false);   
				break;
        	
        	case HR:
	        	habilitaPanelesCargasDeudas(false);
	        	break;	
				
			default:
				break;
        }
	}
	
	/**
	 * Método para habilitar derecho del bienDonado según el grupo del bien.
	 * @param grupoBien
	 * @param habilitar
	 */
	public void habilitaDerechoDonado(GrupoBien grupoBien, boolean habilitar){
		// Each group forwards to its own panel's combo, creating the panel if needed. Unlisted
		// groups do nothing.
		if(grupoBien == null){
			return;
		}
		
		switch (grupoBien) {
			case A:
				getPanelBienInmuebleUrbano().habilitaComboDerechoDonado(habilitar);
				break;
			case B:
				getPanelBienInmuebleRustico().habilitaComboDerechoDonado(habilitar);
				break;
			case C:
				getPanelValoresRepresentativosParticipacionFondosPropiosEntidad().habilitaComboDerechoDonado(habilitar);
				break;
			case D:
				getPanelOtrosBienes().habilitaComboDerechoDonado(habilitar);
				break;
			case G:
				getPanelAcumulacionDonaciones().habilitaComboDerechoDonado(habilitar);
				break;
			case HU:
			case HR:
				getPanelBienInmuebleFueraCanarias().habilitaComboDerechoDonado(habilitar);
				break;	
	
			default:
				break;
		}
	}
	
	/**
	 * Método para situar los paneles de reducción, exención y sobreimposición cuando se selecciona un Bienes inmueble fuera de canarias o Acumulaciones y donaciones.
	 */
	public void situaPanelesRespectoBienInmubleFueraCanariasAcumulaciones(){
		// Moves the three common panels up to y 308, the slot the bonus panel occupies by default.
		// This is meant for layouts where that slot is free, since both would otherwise overlap at
		// the same place.
		getPanelReduccion().setLocation(5,308);
        getPanelExencion().setLocation(335,308);
        getPanelDobleImposicion().setLocation(665,308);
	}
	
	/**
	 * Método para situar los paneles de reducción, exención y sobreimposición de forma normal cuando se selecciona cualquier grupo de bien.
	 */
	public void situaPanelesFormaGeneral(){
		// Restores the default row at y 424 used by the getters. Columns at x 5, 335 and 665 are
		// 330 apart.
		getPanelReduccion().setLocation(5,424);
        getPanelExencion().setLocation(335,424);
        getPanelDobleImposicion().setLocation(665,424);
	}
	
	
	/**
	 * Método para habilitar la clase de usufructo del panel de usufructo.
	 */
	public void habilitaUsufructo(boolean habilita){
		// The usufruct components are disabled regardless of the argument, so even with habilita
		// true only the usufruct class can be edited until another call enables the rest.
		getPanelDatosUsufructo().setEnabledClaseUsufructo(habilita);
		//Deshabilita los componentes del usufructo
		getPanelDatosUsufructo().setEnabledComponentesUsufructo(false);
	}
	
	public void limpiarPanelUsufructo(){
		getPanelDatosUsufructo().limpiar();
	}
	
	/**
	 * Método para limpiar duración y fecha cómputo del panel usufructo.
	 */
	public void limpiarDuracionFechaComputoUsufructo(){
		getPanelDatosUsufructo().limpiarComponentesUsufructo();
	}
	
	/**
	 * Método para limpiar el panel de edición según el grupo de bien seleccionado.
	 */
	public void limpiarPanelEdicion(){
		// Delegates with the stored selection; when it is null nothing is cleared.
		limpiarPanelEdicion(grupoBienSeleccionado);
	}
	
	/**
	 * Método para limpiar el panel de edición según el grupo de bien seleccionado.
	 * @param grupoBienSeleccionado
	 */
	public void limpiarPanelEdicion(GrupoBien grupoBienSeleccionado){
		// Clears only the selected group's data panel, then always the common panels. A null group
		// clears nothing at all.
		if(grupoBienSeleccionado != null ){
			switch (grupoBienSeleccionado) {
	        	case A:
	        		getPanelBienInmuebleUrbano().limpiarPanel();
	            	getPanelCargas().limpiarPanel();
	            	break;
	            
	        	case B:
	        		getPanelBienInmuebleRustico().limpiarPanel(); 
	            	getPanelCargas().limpiarPanel();
	            	break;
	                    
	        	case C:
	        		getPanelValoresRepresentativosParticipacionFondosPropiosEntidad().limpiarPanel();	
	        		getPanelCargas().limpiarPanel();
	            	break;
	                    
	        	case D:
	        		getPanelOtrosBienes().limpiarPanel();	
	            	getPanelCargas().limpiarPanel();
	            	break;
	            	
	        	// G leaves charges to the common clearing below, since that step clears them for
	        	// every non-null group anyway.
	        	case G:
	        		getPanelAcumulacionDonaciones().limpiarPanel();
	            	break;
	            	 
	        	case HU:
		        case HR:	
	            	getPanelBienInmuebleFueraCanarias().limpiarPanel();
	            	getPanelCargas().limpiarPanel();
					break;
				default:
					break;
	        }
			
	        // Runs for every non-null group, including those that fall to default in the switch
	        // above.
	        getPanelReduccion().limpiarPanel();	
	        getPanelExencion().limpiarPanel();	
			getPanelDobleImposicion().limpiarPanel();	
			getPanelCargas().limpiarPanel();
		}	
	}
	
	/**
	 * Método para habilitar/deshabilitar los paneles de reducción, exención y sobreimposición.
	 * @param habilitaReduccion
	 * @param habilitaExencion
	 * @param habilitaDobleImposicion
	 */
	private void habilitaPanelesReduccionExencionSobreimposicion(boolean habilitaReduccion, boolean habilitaExencion, boolean habilitaDobleImposicion){
		// The passed flags go straight to each panel's setEnabled. Their effect on child fields
		// depends on how those panel classes implement it.
		getPanelReduccion().setEnabled(habilitaReduccion);
		getPanelExencion().setEnabled(habilitaExencion);
		getPanelDobleImposicion().setEnabled(habilitaDobleImposicion);
	}
	
	/**
	 * Método para habilitar/deshabilitar los paneles de cargas y deudas.
	 * @param habilitaCargas
	 */
	private void habilitaPanelesCargasDeudas(boolean habilitaCargas){
		getPanelCargas().setEnabled(habilitaCargas);
	}
	
	/**
	 * Generic data panel shown when no group applies. It is created without a location, so it sits
	 * at its own default bounds.
	 */
	private PanelDatosBien getPanelDatosBienPorDefecto() {
		if(panelDatosBienPorDefecto == null){
			panelDatosBienPorDefecto = new PanelDatosBien();
		}
		return panelDatosBienPorDefecto;
	}

	public void setVisiblePanelCargas(boolean visible){
		getPanelCargas().setVisible(visible);
	}
	
	public void setVisiblePanelBonificacion(boolean visible){
		getPanelBonificacion().setVisible(visible);
	}
	
	public void setVisiblePanelSobreimposicion(boolean visible){
		getPanelDobleImposicion().setVisible(visible);
	}
	
	public void setVisiblePanelBienInmuebleNoCanarias(boolean visible){
		getPanelBienInmuebleFueraCanarias().setVisible(visible);
	}
	
	public void setVisiblePanelDatosUsufructo(boolean visible){
		getPanelDatosUsufructo().setVisible(visible);
	}
	
	public void setVisibleSubconceptoReduccion(boolean visible){
		// The note and the subconcept combo are always set to opposite visibility, so exactly one
		// of the two shows.
		getPanelReduccion().setVisibleNotaReduccion(!visible);
		getPanelReduccion().setVisibleComboSubconceptoReduccion(visible);
	}
	
	
	/**
	 * This method initializes jlblGrupoBien	
	 * 	
	 * @return Label del grupo de bienes
	 */	
	JLabel getJlblGrupoBienes(){
		// Lazy creation with fixed bounds to the left of the combo at y 22. Package-private so
		// same-package code can reach it.
		if (jlblGrupoBien == null){
			jlblGrupoBien = new JLabel();
			jlblGrupoBien.setText("Grupos de bienes");
			jlblGrupoBien.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblGrupoBien.setBounds(16, 24, 104, 14);
		}
		
		return jlblGrupoBien;
	}
	public JComboBox<?> getJcmbGrupoBienes() {
		if (jcmbGrupoBienes == null)  {
			// Editable with white foreground text. Items are never added here, so whatever fills
			// the combo lives outside this getter.
			jcmbGrupoBienes = new JComboBox<>();
			jcmbGrupoBienes.setForeground(Color.white);
			jcmbGrupoBienes.setLocation(new Point(118, 22));
			jcmbGrupoBienes.setSize(new Dimension(778, 20));
			jcmbGrupoBienes.setEditable(true);
			jcmbGrupoBienes.setFont(new Font("Arial", Font.PLAIN, 13));
			// Registers the listener on first creation only, so repeated getter calls do not stack
			// listeners.
			jcmbGrupoBienes.addPopupMenuListener(paJComboUtils.modeloItemJcombo());
		}
		
		return jcmbGrupoBienes;
	}
	
	public PanelBienInmuebleUrbano getPanelBienInmuebleUrbano(){
		if(panelBienInmuebleUrbano == null){
			// The group panels share x 5 with y between 50 and 57, since only one is meant to be a
			// child at a time.
			panelBienInmuebleUrbano = new PanelBienInmuebleUrbano(true);
			panelBienInmuebleUrbano.setLocation(5, 55);
		}
		return panelBienInmuebleUrbano;
	}

	public PanelBienInmuebleRustico getPanelBienInmuebleRustico(){
		if(panelBienInmuebleRustico == null){
			panelBienInmuebleRustico = new PanelBienInmuebleRustico();
			panelBienInmuebleRustico.setLocation(5, 55);
		}
		return panelBienInmuebleRustico;
	}
	
	public PanelValoresRepresentativosParticipacionFondosPropiosEntidad getPanelValoresRepresentativosParticipacionFondosPropiosEntidad(){
		if(panelValoresRepresentativosParticipacionFondosPropiosEntidad == null){
			panelValoresRepresentativosParticipacionFondosPropiosEntidad = new PanelValoresRepresentativosParticipacionFondosPropiosEntidad();
			panelValoresRepresentativosParticipacionFondosPropiosEntidad.setLocation(5, 55);
		}
		return panelValoresRepresentativosParticipacionFondosPropiosEntidad;
	}
	
	public PanelOtrosBienes getPanelOtrosBienes(){
		if(panelOtrosBienes == null){
			panelOtrosBienes = new PanelOtrosBienes();
			panelOtrosBienes.setLocation(5, 55);
		}
		return panelOtrosBienes;
	}
	
	public PanelAcumulacionDonaciones getPanelAcumulacionDonaciones(){
		if(panelAcumulacionDonaciones == null){
			panelAcumulacionDonaciones = new PanelAcumulacionDonaciones();
			panelAcumulacionDonaciones.setLocation(5, 50);
		}
		return panelAcumulacionDonaciones;
	}
	
	public PanelBienInmuebleFueraCanarias getPanelBienInmuebleFueraCanarias(){
		if(panelBienInmuebleFueraCanarias == null){
			panelBienInmuebleFueraCanarias = new PanelBienInmuebleFueraCanarias(true);
			panelBienInmuebleFueraCanarias.setLocation(5, 57);
		}
		return panelBienInmuebleFueraCanarias;
	}
	
	public PanelDatosUsufructo getPanelDatosUsufructo(){
		if(panelDatosUsufructo == null){
			panelDatosUsufructo = new PanelDatosUsufructo();
			// Spans y 250 to 298, just above the bonus row at 308.
			panelDatosUsufructo.setSize(875, 48);
			panelDatosUsufructo.setLocation(10, 250);
		}
		
		return panelDatosUsufructo;
	}
	
	public PanelBonificacion getPanelBonificacion() {
		if(panelBonificacion == null){
			panelBonificacion = new PanelBonificacion();
			panelBonificacion.setSize(899, 116);
			panelBonificacion.setLocation(5,308);
		}
		return panelBonificacion;
	}
		
	/**
	 * Metodo para carga el panel de Cargas y Deudas
	 * @return panel de cargas
	 */
	public PanelCargas651 getPanelCargas() {
		if(panelCargasDeducibles == null){
			panelCargasDeducibles = new PanelCargas651();
			panelCargasDeducibles.setSize(900, 128);
			panelCargasDeducibles.setLocation(5,618);
		}
		return panelCargasDeducibles;
	}
	
	/**
	 * Metodo para carga el panel de Reducciones
	 * @return panel de reducciones
	 */
	public PanelReduccion getPanelReduccion() {
		if (panelReduccion == null) {
			panelReduccion = new PanelReduccion();
			panelReduccion.setLocation(new Point(5, 424));
			// The subconcept label text is set once, at creation, to the agrarian-holdings title
			// constant of PanelReduccion.
			panelReduccion.getJlblSubconceptoReduccion().setText(PanelReduccion.TITULO_SUBCONCEPTO_EXPLOTACIONES_AGRARIAS);
		}
		return panelReduccion;
	}
	
	public PanelExencion getPanelExencion() {
		if (panelExencion == null) {
			panelExencion = new PanelExencion();
			panelExencion.setLocation(new Point(335, 424));
		}
		return panelExencion;
	}
	
	public PanelDobleImposicion getPanelDobleImposicion() {
		if (panelDobleImposicion == null) {
			panelDobleImposicion = new PanelDobleImposicion();
			panelDobleImposicion.setLocation(new Point(665, 424));
		}
		return panelDobleImposicion;
	}
	
	/**
	 * Método para habilitar o deshabilitar el valor declarado de donación del panel del bien y el valor de participación del panel de cargas
	 */
	public void setEnabledValorDeclaradoDonacion(GrupoBien grupoBien, boolean habilitar){
		// The donated declared value is toggled only for groups A to D. The charges participation
		// value follows the flag for any non-null group, including G, HU and HR.
		if(grupoBien != null ){
			switch (grupoBien) {
	        	case A:
	        		getPanelBienInmuebleUrbano().setEnabledValorDeclaradoDonacion(habilitar);   			 
	        		break;
	        		
	        	case B:
	        		getPanelBienInmuebleRustico().setEnabledValorDeclaradoDonacion(habilitar);   			
	        		break;
	                    
	        	case C:
	        		getPanelValoresRepresentativosParticipacionFondosPropiosEntidad().setEnabledValorDeclaradoDonacion(habilitar);   			
	        		break;
	                    
	        	case D:
	        		getPanelOtrosBienes().setEnabledValorDeclaradoDonacion(habilitar);   			
	        		break;
	        		
	        	default:
	        		break;
	        }
		
			getPanelCargas().setEnabledValorParticipacion(habilitar);
		}	
	}
	
	/**
	 * Método para habilitar o deshabilitar la duración del usufructo en el panel de usufructo.
	 */
	public void setEnabledDuracionUsufructo(boolean habilitar){
		getPanelDatosUsufructo().setEnabledDuracionUsufructo(habilitar);
	}
	
	/**
	 * Método para habilitar o deshabilitar la fecha de nacimiento del usufructuario en el panel usufructo.
	 */
	public void setEnabledFechaNacimientoUsufructuario(boolean habilitar){
		getPanelDatosUsufructo().setEnabledFechaNacimientoUsufructuario(habilitar);
	}
	
	/**
	 * Método para setear la fecha de nacimiento del usufructuario en el panel de usufructo.
	 */
	public void setFechaNacimientoUsufructuario(String fecha){
		// Passes the string to the formatted field's setValue; its format handling belongs to
		// PanelDatosUsufructo.
		getPanelDatosUsufructo().getJtxfFechaNacimiento().setValue(fecha);
	}
	
	/**
	 * Método para habilitar o deshabilitar la bonificación de grupos de parentesco del panel de bonificaciones.
	 */
	public void setEnabledBonificacionDonacionAnterior(boolean habilitar){
		getPanelBonificacion().setEnabledBonificacionGruposParentesco(habilitar);
	}
	
	/**
	 * Método para habilitar o deshabilitar las bonificaciones del Volcán La Palma.
	 * @param bienA
	 * @param bienD
	 * @param bienB
	 * @param bienParcela
	 */
	public void setEnabledBonifiacionVolcanLaPalma(boolean bienA, boolean bienD, boolean bienB, boolean bienParcela){
		// The four flags are forwarded in the same order to the bonus panel.
		getPanelBonificacion().setEnabledBonificacionVolcanLP(bienA, bienD, bienB, bienParcela);
	}
	
	/**
	 * Método para limpiar los datos de la bonificación donación anterior del panelBonificación del panel editor de bienes.
	 */
	public void limpiarBonificacionDonacionAnterior(){
		getPanelBonificacion().limpiar();
	}
	
	/**
	 * Only the four action buttons change; the container's own enabled flag is not forwarded to
	 * super.
	 */
	@Override
	public void setEnabled(boolean enabled){
		if(!enabled){
			getJBtnNuevo().setEnabled(enabled);
	        getJBtnModificar().setEnabled(enabled);
	        getJBtnEliminar().setEnabled(enabled);
	        getJBtnCancelar().setEnabled(enabled);
		}else {
			// With enabled true the add button is set to !enabled, i.e. false. Example:
			// setEnabled(true) leaves Añadir off and Modificar, Eliminar and Cancelar on, while
			// setEnabled(false) turns all four off.
			getJBtnNuevo().setEnabled(!enabled);
	        getJBtnModificar().setEnabled(enabled);
	        getJBtnEliminar().setEnabled(enabled);
	        getJBtnCancelar().setEnabled(enabled);
		}
	}

	/**
	 * Package-private and assigned only in inicializar. Each getter below returns null if reached
	 * before that method has run.
	 */
	JButton btnNuevo;
	JButton btnModificar;
	JButton btnEliminar;
	JButton btnCancelar;

	public JButton getJBtnNuevo() {
		return btnNuevo;
	}

	public JButton getJBtnModificar() {
		return btnModificar;
	}

	public JButton getJBtnEliminar() {
		return btnEliminar;
	}

	public JButton getJBtnCancelar() {
		return btnCancelar;
	}
	
}
