package org.bravanor.ext.pa.tributos.vista.paneles;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
 * Four areas built from nested split panes. The left vertical split holds area_0_0 (top) and
 * area_1_0 (bottom), and the right one holds area_0_1 (top) and area_1_1 (bottom). Names read
 * row_column. Area 0_1 has no visibility switch and is always shown.
 */
public class PanelCuatroAreas extends JSplitPane {

	private static final long serialVersionUID = 1L;
	private JSplitPane divisionIzquierda = null;
	private JSplitPane divisionDerecha = null;
	private JScrollPane panelIzqSup = null;
	private JScrollPane panelIzqInf = null;
	private JScrollPane panelDerSup = null;
	private JScrollPane panelDerInf = null;
	private JPanel area_0_0 = null;
	private JPanel area_0_1 = null;
	private JPanel area_1_0 = null;
	private JPanel area_1_1 = null;
	/**
	 * The flags start true, matching the initial state in which every scroll pane is attached.
	 */
	private boolean visible_0_0 = true;
	private boolean visible_1_0 = true;
	private boolean visible_1_1 = true;
	private final int DIVIDER_SIZE = 4;

	/**
	 * This is the default constructor
	 */
	public PanelCuatroAreas() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		this.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
		this.setDividerSize(DIVIDER_SIZE);
		// The left side receives 20% of any extra width and the right side 80%.
		this.setResizeWeight(0.2);
		this.setRightComponent(getPanelDer());
		this.setLeftComponent(getPanelIzq());
		this.setSize(200, 600);
		// The flags are already true, so these three calls change nothing. All four areas are
		// visible because the split panes were built with all four scroll panes.
		this.setVisibleArea_0_0(true);
		this.setVisibleArea_1_0(true);
		this.setVisibleArea_1_1(true);
	}

	/**
	 * This method initializes divisionIzquierda
	 *
	 * @return javax.swing.JSplitPane
	 */
	public JSplitPane getPanelIzq() {
		if (this.divisionIzquierda == null) {
			this.divisionIzquierda = new JSplitPane();
			this.divisionIzquierda.setDividerSize(DIVIDER_SIZE);
			// Extra height is shared equally between the two left areas.
			this.divisionIzquierda.setResizeWeight(0.5);
			this.divisionIzquierda.setTopComponent(this.getPanelIzqSup());
			this.divisionIzquierda.setBottomComponent(this.getPanelIzqInf());
			this.divisionIzquierda.setOrientation(JSplitPane.VERTICAL_SPLIT);
			this.divisionIzquierda.setOneTouchExpandable(false);
		}
		return this.divisionIzquierda;
	}

	/**
	 * This method initializes divisionDerecha
	 *
	 * @return javax.swing.JSplitPane
	 */
	private JSplitPane getPanelDer() {
		if (this.divisionDerecha == null) {
			this.divisionDerecha = new JSplitPane();
			this.divisionDerecha.setDividerSize(DIVIDER_SIZE);
			// The upper-right area receives 90% of any extra height.
			this.divisionDerecha.setResizeWeight(0.9);
			this.divisionDerecha.setTopComponent(this.getPanelDerSup());
			this.divisionDerecha.setBottomComponent(this.getPanelDerInf());
			this.divisionDerecha.setOrientation(JSplitPane.VERTICAL_SPLIT);
			this.divisionDerecha.setOneTouchExpandable(false);
		}
		return this.divisionDerecha;
	}

	/**
	 * This method initializes panelIzqSup
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getPanelIzqSup() {
		if (this.panelIzqSup == null) {
			this.panelIzqSup = new JScrollPane();
			this.panelIzqSup.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		}
		return this.panelIzqSup;
	}

	/**
	 * This method initializes panelIzqInf
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getPanelIzqInf() {
		if (this.panelIzqInf == null) {
			this.panelIzqInf = new JScrollPane();
			this.panelIzqInf.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		}
		return this.panelIzqInf;
	}

	/**
	 * This method initializes panelDerSup
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getPanelDerSup() {
		if (this.panelDerSup == null) {
			this.panelDerSup = new JScrollPane();
			this.panelDerSup.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			this.panelDerSup.setPreferredSize(new Dimension(280, 60));
		}
		return this.panelDerSup;
	}

	/**
	 * This method initializes panelDerInf
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getPanelDerInf() {
		if (this.panelDerInf == null) {
			this.panelDerInf = new JScrollPane();
			this.panelDerInf.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		}
		return this.panelDerInf;
	}

	/**
	 * Ensures that the upper-left panel is visible. This is done by checking
	 * that the left and upper left panel components exists, and if any of them
	 * doesn't, then the component is created and added to the parent component.
	 */
	private void mostrarPanelIzqSup() {
		if (this.getLeftComponent() == null) {
			// The divider width is restored because hiding the whole left side sets it to 0.
			this.setDividerSize(DIVIDER_SIZE);
			this.setLeftComponent(this.getPanelIzq());
		}
		if (this.getPanelIzq().getTopComponent() == null) {
			this.getPanelIzq().setTopComponent(this.getPanelIzqSup());
		}
	}

	/**
	 * Removes the upper-left panel from view. This is done by checking that the
	 * left panel exists, in that case remove the upper-left component and
	 * check that the seccond component also has been removed. If previous
	 * conditions apply, then that means that not left panel components exists
	 * any more and remove the left panel from the main parent component.
	 */
	private void ocultarPanelIzqSup() {
		// Nothing happens if the left side is already detached. When both left halves end up
		// empty, the left side is removed and the divider set to 0 so the right side fills the
		// width.
		if (this.getLeftComponent() != null) {
			this.getPanelIzq().setTopComponent(null);
			if (this.getPanelIzq().getBottomComponent() == null) {
				this.setDividerSize(0);
				this.setLeftComponent(null);
			}
		}
	}

	/**
	 * Ensures that the lower-left panel is visible. This is done by checking
	 * that the left and bottom left panel components exists, and if any of them
	 * doesn't, then the component is created and added to the parent component.
	 */
	private void mostrarPanelIzqInf() {
		if (this.getLeftComponent() == null) {
			this.setDividerSize(DIVIDER_SIZE);
			this.setLeftComponent(this.getPanelIzq());
		}
		if (this.getPanelIzq().getBottomComponent() == null) {
			this.getPanelIzq().setBottomComponent(this.getPanelIzqInf());
		}
	}

	/**
	 * Removes the lower-left panel from view. This is done by checking that the
	 * left panel exists, in that case remove the bottom-left component and
	 * check that the seccond component also has been removed. If previous
	 * conditions apply, then that means that not left panel components exists
	 * any more and remove the left panel from the main parent component.
	 */
	private void ocultarPanelIzqInf() {
		// This mirrors ocultarPanelIzqSup. The left side goes away only when its top half is
		// already empty too.
		if (this.getLeftComponent() != null) {
			this.getPanelIzq().setBottomComponent(null);
			if (this.getPanelIzq().getTopComponent() == null) {
				this.setDividerSize(0);
				this.setLeftComponent(null);
			}
		}
	}

	/**
	 * Shows the lower-right area: sets it as the bottom component of the right
	 * panel and sets the divider's location to 90%.
	 */
	private void mostrarPanelDerInf() {
		this.getPanelDer().setBottomComponent(this.getPanelDerInf());
		// The divider is placed at 90% of the right split's current height.
		this.getPanelDer().setDividerLocation(0.9f);
	}

	/**
	 * Removes the lower-right panel from view.
	 */
	private void ocultarPanelDerInf() {
		this.getPanelDer().setBottomComponent(null);
	}

	/**
	 * Sets the component to be displayed in the upper-left area.
	 *
	 * @param component panel to set as component.
	 */
	public void setArea_0_0(JPanel component) {
		this.area_0_0 = component;
		// The area is shown inside its scroll pane, and a new panel replaces the previous view.
		// This does not change the area's visibility flag.
		this.getPanelIzqSup().setViewportView(this.area_0_0);
	}

	/**
	 * Gets the component displayed in the upper-left area.
	 *
	 * @return component panel.
	 */
	public JPanel getArea_0_0() {
		return this.area_0_0;
	}

	/**
	 * Sets the component to be displayed in the upper-right area.
	 *
	 * @param component panel to set as component.
	 */
	public void setArea_0_1(JPanel component) {
		this.area_0_1 = component;
		this.getPanelDerSup().setViewportView(this.area_0_1);
	}

	/**
	 * Gets the component displayed in the upper-right area.
	 *
	 * @return component panel.
	 */
	public JPanel getArea_0_1() {
		return this.area_0_1;
	}

	/**
	 * Sets the component to be displayed in the lower-left area.
	 *
	 * @param component panel to set as component.
	 */
	public void setArea_1_0(JPanel component) {
		this.area_1_0 = component;
		this.getPanelIzqInf().setViewportView(this.area_1_0);
	}

	/**
	 * Gets the component displayed in the lower-left area.
	 *
	 * @return component panel.
	 */
	public JPanel getArea_1_0() {
		return this.area_1_0;
	}

	/**
	 * Sets the component to be displayed in the lower-right area.
	 *
	 * @param component panel to set as component.
	 */
	public void setArea_1_1(JPanel component) {
		this.area_1_1 = component;
		this.getPanelDerInf().setViewportView(this.area_1_1);
	}

	/**
	 * Gets the component displayed in the lower-right area.
	 *
	 * @return component panel.
	 */
	public JPanel getArea_1_1() {
		return this.area_1_1;
	}

	/**
	 * Sets the visibility of the upper-left area.
	 *
	 * @param visible if the panel must to be seen
	 */
	public void setVisibleArea_0_0(boolean visible) {
		// The method acts only when the value changes, so repeated calls with the same value do
		// nothing.
		if (visible && !this.visible_0_0) {
			this.mostrarPanelIzqSup();
			this.visible_0_0 = true;
		} else {
			if (!visible && this.visible_0_0) {
				this.ocultarPanelIzqSup();
				this.visible_0_0 = false;
			}
		}
	}

	/**
	 * Get the visibility of the upper-left area.
	 *
	 * @return true if the has been set as visible
	 */
	public boolean isVisibleArea_0_0() {
		return this.visible_0_0;
	}

	/**
	 * Sets the visibility of the lower-left area.
	 *
	 * @param visible if the panel must to be seen
	 */
	public void setVisibleArea_1_0(boolean visible) {
		if (visible && !this.visible_1_0) {
			this.mostrarPanelIzqInf();
			this.visible_1_0 = true;
		} else {
			if (!visible && this.visible_1_0) {
				this.ocultarPanelIzqInf();
				this.visible_1_0 = false;
			}
		}
	}

	/**
	 * Get the visibility of the lower-left area.
	 *
	 * @return true if the has been set as visible
	 */
	public boolean isVisibleArea_1_0() {
		return this.visible_1_0;
	}

	/**
	 * Sets the visibility of the lower-right area.
	 *
	 * @param visible if the panel must to be seen
	 */
	public void setVisibleArea_1_1(boolean visible) {
		if (visible && !this.visible_1_1) {
			this.mostrarPanelDerInf();
			this.visible_1_1 = true;
		} else {
			if (!visible && this.visible_1_1) {
				this.ocultarPanelDerInf();
				this.visible_1_1 = false;
			}
		}
	}

	/**
	 * Get the visibility of the lower-right area.
	 *
	 * @return true if the has been set as visible
	 */
	public boolean isVisibleArea_1_1() {
		return this.visible_1_1;
	}
}
