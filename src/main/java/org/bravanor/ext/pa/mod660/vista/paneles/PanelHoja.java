package org.bravanor.ext.pa.mod660.vista.paneles;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JTabbedPane;

import org.bravanor.ext.pa.mod660.vista.paneles.bienes.PanelBienes;
import org.bravanor.ext.pa.mod660.vista.paneles.causante.PanelCausante;
import org.bravanor.ext.pa.mod660.vista.paneles.documentos.PanelDocumentacion;
import org.bravanor.ext.pa.mod660.vista.paneles.interesados.PanelInteresados;
import org.bravanor.ext.pa.mod660.vista.paneles.liquidaciones.PanelLiquidaciones;
import org.bravanor.ext.pa.mod660.vista.paneles.reparto.PanelReparto;
import org.bravanor.ext.pa.mod660.vista.paneles.resumen.PanelResumen;
import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.representante.PanelRepresentante;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelHojaComun;

/**
 * Panel principal de la hoja.
 */
public class PanelHoja extends PanelHojaComun {

    /**
     * Auto-generado para implementar {@code java.io.Serializable}.
     */
    private static final long serialVersionUID = -6404215019382997811L;

    /**
     * Constante con el ancho del panel.
     */
    private static final int ANCHO_PANEL = 800;

    /**
     * Constante con el alto del panel.
     */
    private static final int ALTO_PANEL = 988;

     /**
     * Ruta de la imagen correspondiente a la informacion.
     */
    public static final String IMG_INFORMACION = "informacion.gif";

    /**
     * Ruta de la imagen correspondiente a repartir.
     */
    public static final String IMG_REPARTO_PROPORCIONAL = "repartoProporcional.png";

    /**
     * Ruta de la imagen correspondiente a adjuntar interesados.
     */
    public static final String IMG_ADJUNTAR_INTERESADOS_REPARTO = "adjuntarInteresadosReparto.png";
    
    /**
     * Ruta de la imagen correspondiente a eliminar reparto.
     */
    public static final String IMG_ELIMINAR_REPARTO = "eliminarReparto.png";
    
    /**
     * Ruta de la imagen correspondiente a adjuntar bienes.
     */
    public static final String IMG_ADJUNTAR_BIENES_REPARTO = "adjuntarBienesReparto.png";
    
    /**
     * Ruta de la imagen correspondiente al reparto total.
     */
    public static final String IMG_REPARTO_TOTAL = "repartoTotal.png";
    
    /**
     * Ruta de la imagen correspondiente al borrado de reparto de todos los interesados.
     */
    public static final String IMG_ELIMINAR_REPARTO_TOTAL = "eliminarRepartoTotal.png";
    /**
     * Ruta de la imagen correspondiente a igualar el reparto.
     */
    public static final String IMG_IGUALAR_REPARTO = "igualarReparto.png";
    
    /**
     * Indice de la pestaña de causante.
     */
    public static final int TAB_CAUSANTE = 0;

    /**
     * Indice de la pestaña de representantes.
     */
    public static final int TAB_REPRESENTANTE = 1;

    /**
     * Indice de la pestaña de interesados.
     */
    public static final int TAB_INTERESADO = 2;

    /**
     * Indice de la pestaña de bienes.
     */
    public static final int TAB_BIENES = 3;

    /**
     * Indice de la pestaña de reparto.
     */
    public static final int TAB_REPARTO = 4;

    /**
     * Indice de la pestaña de resumen.
     */
    public static final int TAB_RESUMEN = 5;

    /**
     * Indice de la pestaña de liquidacion.
     */
    public static final int TAB_LIQUIDACION = 6;

    /**
     * Indice de la pestaña de documentos.
     */
    public static final int TAB_DOCUMENTOS = 7;
    
    /**
     * Panel principal de pestañas.
     */
    private JTabbedPane jTabbedPane;

    /**
     * Panel que contiene los datos del causante.
     */
    private PanelCausante panelCausante;

    /**
     * Panel que contiene las personas representativas.
     */
    private PanelRepresentante panelRepresentante;

    /**
     * Panel que contiene las personas interesadas.
     */
    private PanelInteresados panelInteresados;

    /**
     * Panel que contiene los bienes.
     */
    private PanelBienes panelBienes;

    /**
     * Panel que contiene el reparto de bienes.
     */
    private PanelReparto panelReparto;

    /**
     * Panel que contiene las liquidaciones.
     */
    private PanelLiquidaciones panelLiquidaciones;

    /**
     * Panel que contiene el resumen.
     */
    private PanelResumen panelResumen;

    /**
     * Panel que contiene la documentacion que acompaña a la hoja.
     */
    private PanelDocumentacion panelDocumentacion;

    /**
     * Constructor.
     */
    public PanelHoja() {
        // Passes the 800 by 988 panel size to the shared sheet panel.
        super(ANCHO_PANEL, ALTO_PANEL);
    }

    /**
     * Obtiene el panel principal de pestañas.
     * @return Componente
     */
    @Override
    public JTabbedPane getJTabbedPane() {
        // The tabbed pane is built on the first call only, so the eight tabs are added once and
        // later calls return the same pane with the same tabs.
        if (this.jTabbedPane == null) {
            this.jTabbedPane = new JTabbedPane();
            // Font style 0 is Font.PLAIN.
            this.jTabbedPane.setFont(new Font("Arial", 0, 12));
            // Size and preferred size are both set to 778 by 400. setSize is used when the parent
            // places components by absolute bounds, and setPreferredSize is used when the parent
            // has a layout manager.
            this.jTabbedPane.setSize(new Dimension(778, 400));
            this.jTabbedPane.setPreferredSize(new Dimension(778, 400));
            // Tabs are added in the order of the TAB_ constants, from TAB_CAUSANTE at 0 to
            // TAB_DOCUMENTOS at 7, so those constants are the tab indices. Inserting, removing or
            // reordering a tab here shifts every later index, and the constants must change with
            // it.
            this.jTabbedPane.addTab("Datos del causante", null, this.getPanelCausante(),
                    "Datos del causante");
            this.jTabbedPane.addTab("Datos del representante", null, this.getPanelRepresentante(),
                    "Datos del representante");
            this.jTabbedPane.addTab("Relación de interesados", null, this.getPanelInteresados(),
                    "Relación de interesados");
            this.jTabbedPane.addTab("Bienes", null, this.getPanelBienes(), "Bienes");
            this.jTabbedPane.addTab("Reparto de bienes", null, this.getPanelReparto(),
                    "Reparto de bienes");
            this.jTabbedPane.addTab("Resumen interesados", null, this.getPanelResumen(),
                    "Resumen interesados");
            this.jTabbedPane.addTab("Liquidaciones", null, this.getPanelLiquidaciones(),
                    "Liquidaciones");
            this.jTabbedPane.addTab("Documentos", null, this.getPanelDocumentacion(),
                    "Documentos");
        }
        return this.jTabbedPane;
    }

    /**
     * Obtiene el panel de causante.
     * @return Componente
     */
    public PanelCausante getPanelCausante() {
        // Each panel getter creates its panel on first use and then always returns that same
        // instance. The tab content and the object handed to callers are therefore the same panel,
        // whichever is requested first.
        if (this.panelCausante == null) {
            this.panelCausante = new PanelCausante();
        }
        return this.panelCausante;
    }

    /**
     * Obtiene el panel de datos del representante.
     *
     * @return En instancia el panel del fomulario de representantes
     */
    public PanelRepresentante getPanelRepresentante() {
        if (this.panelRepresentante == null) {
            this.panelRepresentante = new PanelRepresentante();
        }
        return this.panelRepresentante;
    }

    /**
     * Obtiene el panel de interesados.
     * @return Componente
     */
    public PanelInteresados getPanelInteresados() {
        if (this.panelInteresados == null) {
            this.panelInteresados = new PanelInteresados();
        }
        return this.panelInteresados;
    }

    /**
     * Obtiene el panel del reparto.
     * @return Componente
     */
    public PanelReparto getPanelReparto() {
        if (this.panelReparto == null) {
            this.panelReparto = new PanelReparto();
        }
        return this.panelReparto;
    }

    /**
     * Obtiene el panel de los bienes.
     * @return Componente
     */
    public PanelBienes getPanelBienes() {
        if (this.panelBienes == null) {
            this.panelBienes = new PanelBienes();
        }
        return this.panelBienes;
    }

    /**
     * Obtiene el panel del resumen.
     * @return Componente
     */
    public PanelResumen getPanelResumen() {
        if (this.panelResumen == null) {
            this.panelResumen = new PanelResumen();
        }
        return this.panelResumen;
    }

    /**
     * Construir y recuperar el panel de documentacion.
     *
     * @return panelDocumentacion
     */
    public PanelDocumentacion getPanelDocumentacion() {
        if (this.panelDocumentacion == null) {
            this.panelDocumentacion = new PanelDocumentacion();
        }
        return this.panelDocumentacion;
    }

    /**
     * Obtiene el panel de las liquidaciones.
     * @return componente
     */
    public PanelLiquidaciones getPanelLiquidaciones() {
        if (this.panelLiquidaciones == null) {
            this.panelLiquidaciones = new PanelLiquidaciones();
        }
        return this.panelLiquidaciones;
    }

    /**
     * No modifica la habilitacion del panel.
     *
     * @param enabled para quitar o conceder la habilitacion
     * {@inheritDoc}
     */
    @Override
    public void setEnabled(final boolean enabled) {
    }

}
