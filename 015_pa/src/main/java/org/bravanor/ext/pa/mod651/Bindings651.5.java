package org.bravanor.ext.pa.mod651;

import com.jgoodies.binding.PresentationModel;
import com.jgoodies.binding.adapter.Bindings;
import com.jgoodies.binding.value.ConverterFactory;
import java.io.FileNotFoundException;
import java.text.Format;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod651.logica.dto.Bien;
import org.bravanor.ext.pa.mod651.logica.managers.impl.ModuloPA651Impl;
import org.bravanor.ext.pa.mod651.vista.JFrameModelo651;
import org.bravanor.ext.pa.mod651.vista.paneles.bienes.PanelAcumulacionDonaciones;
import org.bravanor.ext.pa.mod651.vista.paneles.bienes.PanelBienInmuebleFueraCanarias;
import org.bravanor.ext.pa.mod651.vista.paneles.bienes.PanelBienInmuebleRustico;
import org.bravanor.ext.pa.mod651.vista.paneles.bienes.PanelBienInmuebleUrbano;
import org.bravanor.ext.pa.mod651.vista.paneles.bienes.PanelBienes;
import org.bravanor.ext.pa.mod651.vista.paneles.bienes.PanelOtrosBienes;
import org.bravanor.ext.pa.mod651.vista.paneles.bienes.PanelValoresRepresentativosParticipacionFondosPropiosEntidad;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Carga;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.DatosUsufructo;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Exencion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Inmueble;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Reduccion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.TitulosDeudaAccionesParticipaciones;
import org.bravanor.ext.pa.tributos.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.componentes.FormateadorDecimal;

/**
 * Binds the widgets of the Bienes tab to JGoodies presentation models, one model per DTO the tab
 * edits. Each group's panel is wired to the same Bien properties as the others, so one Bien value
 * backs the fields of every group panel.
 */
public class Bindings651 {

	/**
	 * All these references start as null and are dereferenced by mapearBienesAlFormulario without
	 * checks, so each must be assigned before that method runs.
	 */
	private ModuloPA651Impl             moduloPA651Impl = null;
	private PresentationModel<DatosDocumento> modeloDatosEscritura = null;
	private PresentationModel<Direccion> modeloDireccionInmuebleUrbano = null;
	private PresentationModel<Direccion> modeloDireccionInmuebleRustico = null;
	private PresentationModel<Direccion> modeloDireccionInmuebleFueraCanarias = null;
	private PresentationModel<Bien>      modeloBien      = null;
	private PresentationModel<DatosUsufructo>      modeloDatosUsufructo      = null;
	private PresentationModel<Carga>     modeloCarga     = null;
	private PresentationModel<Reduccion> modeloReduccion = null;
	private PresentationModel<Exencion>  modeloExencion  = null;
	private PresentationModel<Inmueble>  modeloInmuebleUrbano = null;
	private PresentationModel<Inmueble>  modeloInmuebleRustico = null;
	private PresentationModel<TitulosDeudaAccionesParticipaciones> modeloTitulosDeudaAccionesParticipaciones = null;

	/**
	 * These adapters are assigned only by mapearBienesAlFormulario and stay null until it has run.
	 * They are the combos created with a blank placeholder list, kept in fields so they remain
	 * reachable after the method returns.
	 */
	public ComboBoxAdapter cbaMunicipioInmuebleUrbano = null;
	public ComboBoxAdapter cbaMunicipioInmuebleRustico = null;
	public ComboBoxAdapter cbaMunicipioInmuebleFueraCanarias = null;
	public ComboBoxAdapter cbaTipoBienFueraCanarias = null;
	public ComboBoxAdapter cbaMunicipioNotarioAcumulacionDonaciones = null;
	public ComboBoxAdapter cbaNotariosAcumulacionDonaciones = null;
	public ComboBoxAdapter cbaSubtipoBien = null;
	public ComboBoxAdapter cbaClaseUsufructo = null;
	public ComboBoxAdapter cbaCodigoPostalInmuebleUrbano = null;
	public ComboBoxAdapter cbaCodigoPostalInmuebleRustico = null;

	/**
	 * Builds every binding of the Bienes tab in one pass; commitOnFocusLost is passed through to
	 * almost every text binding. Nothing is undone on failure: if reading an item list throws, the
	 * bindings made before that point stay in place.
	 */
	protected void mapearBienesAlFormulario(JFrameModelo651 jframe, boolean commitOnFocusLost) throws FileNotFoundException, ModeloComunException {
		// Pestaña Bienes
		//---------------------------------------------------------------------------------------------------------------------------
		final PanelBienes pb = jframe.getPanelBienes();
		// One instance of each format is shared by every field that uses it. The (12, 2) format
		// serves amounts, (10, 4) only the rustic surface, and (3, 4) the percentage fields.
		final Format format = new FormateadorDecimal(12, 2);
		final Format formatSuperficieInmuebleRustico = new FormateadorDecimal(10, 4);
		final Format formatPorcentaje = new FormateadorDecimal(3, 4);
		// A one-slot array reused for every combo that starts with just a blank entry. The same
		// array object is handed to several adapters, and each later assignment to items[0] writes
		// into that shared array.
		final Item[] items = new Item[1];
		// Mapeo de campos fijos.
		new ComboBoxAdapter(moduloPA651Impl.leerItems("GruposBienes"), pb.getPanelEdicionBienes().getJcmbGrupoBienes(),
				modeloBien.getModel(Bien.Campos.GRUPO_BIEN.nombre));
		// Mapeo de campos variables en función del grupo de bienes.
		// PANEL GRUPO A: INMUEBLES URBANOS ---->
		final PanelBienInmuebleUrbano pbiu = (PanelBienInmuebleUrbano)pb.getPanelEdicionBienes().getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.A);
		// The cast above requires getPanelDatosBienSegunGrupoBien(A) to return a
		// PanelBienInmuebleUrbano; any other panel type fails here with a ClassCastException. The
		// same holds for groups B, HU, D and G below.
		new ComboBoxAdapter(moduloPA651Impl.leerItems("GrupoAInmueblesUrbanos"), pbiu.getJcmbTipoBien(),
				modeloBien.getModel(Bien.Campos.TIPO_BIEN.nombre));
		new ComboBoxAdapter(moduloPA651Impl.leerItems("DerechoDonado1"), pbiu.getJcmbDerecho(),
				modeloBien.getModel(Bien.Campos.DERECHO_DONADO.nombre));
		new ComboBoxAdapter(moduloPA651Impl.leerItems("Estados"), pbiu.getJcmbGanancial(),
				modeloBien.getModel(Bien.Campos.GANANCIAL.nombre));
		new ComboBoxAdapter(moduloPA651Impl.leerItems("Derecho651"), pbiu.getJcmbTitularidadDonante(),
				modeloBien.getModel(Bien.Campos.TITULARIDAD_DONANTE.nombre));
		// The street-type combo and the text fields after it write to the urban address model, not
		// to the Bien model.
		new ComboBoxAdapter(moduloPA651Impl.leerItems("Siglas"), pbiu.getJcmbTipoVia(),
				modeloDireccionInmuebleUrbano.getModel(Direccion.Campos.COD_SIGLA.nombre));
		Bindings.bind(pbiu.getJtxfNombreVia(), modeloDireccionInmuebleUrbano.getModel(Direccion.Campos.NOMBRE_VIA.nombre), commitOnFocusLost);
		Bindings.bind(pbiu.getJtxfNumero(), modeloDireccionInmuebleUrbano.getModel(Direccion.Campos.NUMERO.nombre), commitOnFocusLost);
		Bindings.bind(pbiu.getJtxfEscalera(), modeloDireccionInmuebleUrbano.getModel(Direccion.Campos.ESCALERA.nombre), commitOnFocusLost);
		Bindings.bind(pbiu.getJtxfPiso(), modeloDireccionInmuebleUrbano.getModel(Direccion.Campos.PISO.nombre), commitOnFocusLost);
		Bindings.bind(pbiu.getJtxfPuerta(), modeloDireccionInmuebleUrbano.getModel(Direccion.Campos.PUERTA.nombre), commitOnFocusLost);
		// Urban and rustic properties offer only the Canary Islands province list; the
		// out-of-Canarias group loads its lists by other calls.
		new ComboBoxAdapter(moduloPA651Impl.leerItems("ProvinciasCanarias"), pbiu.getJcmbProvincia(),
				modeloDireccionInmuebleUrbano.getModel(Direccion.Campos.COD_PROVINCIA.nombre));
		// Postal code and municipality both start from this one blank entry and share the same
		// array object.
		items[0] = new Item(null, "");
		cbaCodigoPostalInmuebleUrbano = new ComboBoxAdapter(items, pbiu.getJcmbCodPostal(),
				modeloDireccionInmuebleUrbano.getModel(Direccion.Campos.COD_POSTAL.nombre));
		cbaMunicipioInmuebleUrbano = new ComboBoxAdapter(items, pbiu.getJcmbMunicipio(),
				modeloDireccionInmuebleUrbano.getModel(Direccion.Campos.COD_MUNICIPIO.nombre));
		Bindings.bind(pbiu.getJtxfMunicipioExtranjero(), modeloDireccionInmuebleUrbano.getModel(Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre), commitOnFocusLost);
		// The cadastral reference is a Bien property, so the same value appears in groups A, B, HU
		// and G.
		Bindings.bind(pbiu.getJtxfReferenciaCatastral(), modeloBien.getModel(Bien.Campos.REFERENCIA_CATASTRAL.nombre), commitOnFocusLost);
		// The urban surface uses the amount format; the rustic surface below uses the four-decimal
		// one.
		Bindings.bind(pbiu.getJtxfSuperficie(), ConverterFactory.createStringConverter(modeloInmuebleUrbano.getModel(Inmueble.Campos.SUPERFICIE.nombre), format), commitOnFocusLost);
		Bindings.bind(pbiu.getJtxfValorCatastral(), ConverterFactory.createStringConverter(modeloBien.getModel(Bien.Campos.VALOR_CATASTRAL.nombre), format), commitOnFocusLost);
		Bindings.bind(pbiu.getJtxfPorcentajeDonado(), ConverterFactory.createStringConverter(modeloBien.getModel(Bien.Campos.PORCENTAJE_DONADO.nombre), formatPorcentaje), commitOnFocusLost);
		Bindings.bind(pbiu.getJtxfValorTotal(), ConverterFactory.createStringConverter(modeloBien.getModel(Bien.Campos.VALOR_TOTAL.nombre), format), commitOnFocusLost);
		Bindings.bind(pbiu.getJtxfValorDeclaradoDonacion(), ConverterFactory.createStringConverter(modeloBien.getModel(Bien.Campos.VALOR_DECLARADO_DONACION.nombre), format), commitOnFocusLost);
		// ---->
		// PANEL GRUPO B: INMUEBLES RUSTICOS ---->
		final PanelBienInmuebleRustico pbir = (PanelBienInmuebleRustico)pb.getPanelEdicionBienes().getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.B);
		new ComboBoxAdapter(moduloPA651Impl.leerItems("GrupoBInmueblesRusticos"), pbir.getJcmbTipoBien(),
				modeloBien.getModel(Bien.Campos.TIPO_BIEN.nombre));
		new ComboBoxAdapter(moduloPA651Impl.leerItems("Estados"), pbir.getJcmbGanancial(),
				modeloBien.getModel(Bien.Campos.GANANCIAL.nombre));
		new ComboBoxAdapter(moduloPA651Impl.leerItems("Derecho651"), pbir.getJcmbTitularidadDonante(),
				modeloBien.getModel(Bien.Campos.TITULARIDAD_DONANTE.nombre));
		new ComboBoxAdapter(moduloPA651Impl.leerItems("DerechoDonado1"), pbir.getJcmbDerecho(),
				modeloBien.getModel(Bien.Campos.DERECHO_DONADO.nombre));
		// Polygon, parcel and place name go to the rustic Inmueble model as plain text with no
		// converter.
		Bindings.bind(pbir.getJtxfPoligono(), modeloInmuebleRustico.getModel(Inmueble.Campos.POLIGONO.nombre), commitOnFocusLost);
		Bindings.bind(pbir.getJtxfParcela(), modeloInmuebleRustico.getModel(Inmueble.Campos.PARCELA.nombre), commitOnFocusLost);
		Bindings.bind(pbir.getJtxfNombreParaje(), modeloInmuebleRustico.getModel(Inmueble.Campos.NOMBRE_PARAJE.nombre), commitOnFocusLost);
		new ComboBoxAdapter(moduloPA651Impl.leerItems("ProvinciasCanarias"), pbir.getJcmbProvincia(),
				modeloDireccionInmuebleRustico.getModel(Direccion.Campos.COD_PROVINCIA.nombre));
		// Resets the shared slot before wiring the rustic postal-code and municipality combos.
		items[0] = new Item(null, "");
		cbaCodigoPostalInmuebleRustico = new ComboBoxAdapter(items, pbir.getJcmbCodPostal(),
				modeloDireccionInmuebleRustico.getModel(Direccion.Campos.COD_POSTAL.nombre));
		cbaMunicipioInmuebleRustico = new ComboBoxAdapter(items, pbir.getJcmbMunicipio(),
				modeloDireccionInmuebleRustico.getModel(Direccion.Campos.COD_MUNICIPIO.nombre));
		Bindings.bind(pbir.getJtxfMunicipioExtranjero(), modeloDireccionInmuebleRustico.getModel(Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre), commitOnFocusLost);
		Bindings.bind(pbir.getJtxfSuperficie(), ConverterFactory.createStringConverter(modeloInmuebleRustico.getModel(Inmueble.Campos.SUPERFICIE.nombre),
				formatSuperficieInmuebleRustico), commitOnFocusLost);
		Bindings.bind(pbir.getJtxfReferenciaCatastral(), modeloBien.getModel(Bien.Campos.REFERENCIA_CATASTRAL.nombre), commitOnFocusLost);
		Bindings.bind(pbir.getJtxfValorCatastral(), ConverterFactory.createStringConverter(modeloBien.getModel(Bien.Campos.VALOR_CATASTRAL.nombre), format), commitOnFocusLost);
		Bindings.bind(pbir.getJtxfValorTotal(), ConverterFactory.createStringConverter(modeloBien.getModel(Bien.Campos.VALOR_TOTAL.nombre), format), commitOnFocusLost);
		Bindings.bind(pbir.getJtxfPorcentajeDonado(), ConverterFactory.createStringConverter(modeloBien.getModel(Bien.Campos.PORCENTAJE_DONADO.nombre), formatPorcentaje), commitOnFocusLost);
		Bindings.bind(pbir.getJtxfValorDeclaradoDonacion(), ConverterFactory.createStringConverter(modeloBien.getModel(Bien.Campos.VALOR_DECLARADO_DONACION.nombre), format), commitOnFocusLost);
		// ---->
		// PANEL GRUPO HU: INMUEBLES FUERA CANARIAS ---->
		final PanelBienInmuebleFueraCanarias pbfc = (PanelBienInmuebleFueraCanarias)pb.getPanelEdicionBienes().getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.HU);
		items[0] = new Item(null, "");  // Es un elemento en blanco, sólo para poblar la primera fila del combobox.
		cbaTipoBienFueraCanarias = new ComboBoxAdapter(items, pbfc.getJcmbTipoBien(),
				modeloBien.getModel(Bien.Campos.TIPO_BIEN.nombre));
		new ComboBoxAdapter(moduloPA651Impl.leerItems("DerechoDonado1"), pbfc.getJcmbDerecho(),
				modeloBien.getModel(Bien.Campos.DERECHO_DONADO.nombre));
		new ComboBoxAdapter(moduloPA651Impl.leerItems("Derecho651"), pbfc.getJcmbTitularidadDonante(),
				modeloBien.getModel(Bien.Campos.TITULARIDAD_DONANTE.nombre));
		new ComboBoxAdapter(moduloPA651Impl.leerItems("Estados"), pbfc.getJcmbGanancial(),
				modeloBien.getModel(Bien.Campos.GANANCIAL.nombre));
		// Country and province come from obtenerListaPaises and obtenerListaProvincias rather than
		// leerItems, so this group is not limited to the Canary Islands provinces.
		new ComboBoxAdapter(moduloPA651Impl.obtenerListaPaises(), pbfc.getJcmbPais(),
				modeloDireccionInmuebleFueraCanarias.getModel(Direccion.Campos.COD_PAIS.nombre));
		new ComboBoxAdapter(moduloPA651Impl.obtenerListaProvincias(), pbfc.getJcmbProvincia(),
				modeloDireccionInmuebleFueraCanarias.getModel(Direccion.Campos.COD_PROVINCIA.nombre));
		// Only the municipality combo starts blank here; the property type combo above also used a
		// blank entry.
		items[0] = new Item(null, "");
		cbaMunicipioInmuebleFueraCanarias = new ComboBoxAdapter(items, pbfc.getJcmbMunicipio(), 
				modeloDireccionInmuebleFueraCanarias.getModel(Direccion.Campos.COD_MUNICIPIO.nombre));
		Bindings.bind(pbfc.getJtxfMunicipioExtranjero(), modeloDireccionInmuebleFueraCanarias.getModel(Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre), commitOnFocusLost);
		Bindings.bind(pbfc.getJtxfReferenciaCatastral(), modeloBien.getModel(Bien.Campos.REFERENCIA_CATASTRAL.nombre), commitOnFocusLost);
		Bindings.bind(pbfc.getJtxfValorCatastral(), ConverterFactory.createStringConverter(modeloBien.getModel(Bien.Campos.VALOR_CATASTRAL.nombre), format), commitOnFocusLost);
		Bindings.bind(pbfc.getJtxfValorTotal(), ConverterFactory.createStringConverter(modeloBien.getModel(Bien.Campos.VALOR_TOTAL.nombre), format), commitOnFocusLost);
		Bindings.bind(pbfc.getJtxfPorcentajeDonado(), ConverterFactory.createStringConverter(modeloBien.getModel(Bien.Campos.PORCENTAJE_DONADO.nombre), formatPorcentaje), commitOnFocusLost);
		Bindings.bind(pbfc.getJtxfValorDeclaradoDonacion(), ConverterFactory.createStringConverter(modeloBien.getModel(Bien.Campos.VALOR_DECLARADO_DONACION.nombre), format), commitOnFocusLost);
		// ---->
		// PANEL GRUPO C: VALORES REPRESENTATIVOS DE LA PARTICIPACION EN FONDOS PROPIOS DE ENTIDAD ---->
		final PanelValoresRepresentativosParticipacionFondosPropiosEntidad pbvf = pb.getPanelEdicionBienes().getPanelValoresRepresentativosParticipacionFondosPropiosEntidad();
		// Group C's panel comes from its own getter, so no cast is needed.
		new ComboBoxAdapter(moduloPA651Impl.leerItems("GrupoCValoresParticipacion"), pbvf.getJcmbTipoBien(),
				modeloBien.getModel(Bien.Campos.TIPO_BIEN.nombre));
		new ComboBoxAdapter(moduloPA651Impl.leerItems("DerechoDonado1"), pbvf.getJcmbDerecho(),
				modeloBien.getModel(Bien.Campos.DERECHO_DONADO.nombre));
		new ComboBoxAdapter(moduloPA651Impl.leerItems("Derecho651"), pbvf.getJcmbTitularidadDonante(),
				modeloBien.getModel(Bien.Campos.TITULARIDAD_DONANTE.nombre));
		new ComboBoxAdapter(moduloPA651Impl.leerItems("Estados"), pbvf.getJcmbGanancial(),
				modeloBien.getModel(Bien.Campos.GANANCIAL.nombre));
		Bindings.bind(pbvf.getJtxfDescripcion(), modeloBien.getModel(Bien.Campos.DESCRIPCION_BIEN.nombre), commitOnFocusLost);
		// The share fields write to the TitulosDeudaAccionesParticipaciones model as plain text;
		// only the quoted value goes through the amount format.
		Bindings.bind(pbvf.getJtxfNumeroTitulos(), modeloTitulosDeudaAccionesParticipaciones.getModel(TitulosDeudaAccionesParticipaciones.Campos.NUMERO_TITULOS.nombre), commitOnFocusLost);
		Bindings.bind(pbvf.getJtxfNifEmisor(), modeloTitulosDeudaAccionesParticipaciones.getModel(TitulosDeudaAccionesParticipaciones.Campos.NIF_EMISOR.nombre), commitOnFocusLost);
		Bindings.bind(pbvf.getJtxfRazonSocialEmisor(), modeloTitulosDeudaAccionesParticipaciones.getModel(TitulosDeudaAccionesParticipaciones.Campos.RAZON_SOCIAL_EMISOR.nombre), commitOnFocusLost);
		Bindings.bind(pbvf.getJtxfEntidadDepositaria(), modeloTitulosDeudaAccionesParticipaciones.getModel(TitulosDeudaAccionesParticipaciones.Campos.ENTIDAD_DEPOSITARIA.nombre), commitOnFocusLost);
		Bindings.bind(pbvf.getJtxfValorCotizacion(), ConverterFactory.createStringConverter(modeloTitulosDeudaAccionesParticipaciones.getModel(TitulosDeudaAccionesParticipaciones.Campos.VALOR_COTIZACION.nombre), format), commitOnFocusLost);
		Bindings.bind(pbvf.getJtxfValorTotal(), ConverterFactory.createStringConverter(modeloBien.getModel(Bien.Campos.VALOR_TOTAL.nombre), format), commitOnFocusLost);
		Bindings.bind(pbvf.getJtxfPorcentajeDonado(), ConverterFactory.createStringConverter(modeloBien.getModel(Bien.Campos.PORCENTAJE_DONADO.nombre), formatPorcentaje), commitOnFocusLost);
		Bindings.bind(pbvf.getJtxfValorDeclaradoDonacion(), ConverterFactory.createStringConverter(modeloBien.getModel(Bien.Campos.VALOR_DECLARADO_DONACION.nombre), format), commitOnFocusLost);
		// ---->
		// PANEL GRUPO D: OTROS BIENES ---->
		final PanelOtrosBienes pob = (PanelOtrosBienes)pb.getPanelEdicionBienes().getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.D);
		new ComboBoxAdapter(moduloPA651Impl.leerItems("GrupoDOtrosBienes"), pob.getJcmbTipoBien(),
				modeloBien.getModel(Bien.Campos.TIPO_BIEN.nombre));
		items[0] = new Item(null, "");  // Es un elemento en blanco, sólo para poblar la primera fila del combobox.
		// The subtype combo starts with the single blank entry; its adapter is kept in
		// cbaSubtipoBien.
		cbaSubtipoBien = new ComboBoxAdapter(items, pob.getJcmbSubtipo(),
				modeloBien.getModel(Bien.Campos.SUBTIPO_BIEN.nombre));
		new ComboBoxAdapter(moduloPA651Impl.leerItems("DerechoDonado1"), pob.getJcmbDerecho(),
				modeloBien.getModel(Bien.Campos.DERECHO_DONADO.nombre));
		new ComboBoxAdapter(moduloPA651Impl.leerItems("Estados"), pob.getJcmbGanancial(),
				modeloBien.getModel(Bien.Campos.GANANCIAL.nombre));
		new ComboBoxAdapter(moduloPA651Impl.leerItems("Derecho651"), pob.getJcmbTitularidadDonante(),
				modeloBien.getModel(Bien.Campos.TITULARIDAD_DONANTE.nombre));
		// This binding uses the two-argument overload, so the description follows the library's
		// default commit mode rather than the commitOnFocusLost parameter.
		Bindings.bind(pob.getJtxfDescripcion(), modeloBien.getModel(Bien.Campos.DESCRIPCION_BIEN.nombre));
		Bindings.bind(pob.getJtxfValorTotal(), ConverterFactory.createStringConverter(modeloBien.getModel(Bien.Campos.VALOR_TOTAL.nombre), format), commitOnFocusLost);
		Bindings.bind(pob.getJtxfValorDeclaradoDonacion(), ConverterFactory.createStringConverter(modeloBien.getModel(Bien.Campos.VALOR_DECLARADO_DONACION.nombre), format), commitOnFocusLost);
		Bindings.bind(pob.getJtxfPorcentajeDonado(), ConverterFactory.createStringConverter(modeloBien.getModel(Bien.Campos.PORCENTAJE_DONADO.nombre), formatPorcentaje), commitOnFocusLost);
		// ---->
		// PANEL GRUPO G: ACUMULACIÓN DE DONACIONES ---->
		final PanelAcumulacionDonaciones pacd = (PanelAcumulacionDonaciones)pb.getPanelEdicionBienes().getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.G);
		new ComboBoxAdapter(moduloPA651Impl.leerItems("GrupoOAcumulacionDonaciones"), pacd.getJcmbTipoBien(),
				modeloBien.getModel(Bien.Campos.TIPO_BIEN.nombre));
		new ComboBoxAdapter(moduloPA651Impl.leerItems("DerechoDonado1"), pacd.getJcmbDerecho(),
				modeloBien.getModel(Bien.Campos.DERECHO_DONADO.nombre));
		new ComboBoxAdapter(moduloPA651Impl.leerItems("Estados"), pacd.getJcmbGanancial(),
				modeloBien.getModel(Bien.Campos.GANANCIAL.nombre));
		new ComboBoxAdapter(moduloPA651Impl.leerItems("Derecho651"), pacd.getJcmbTitularidadDonante(),
				modeloBien.getModel(Bien.Campos.TITULARIDAD_DONANTE.nombre));
		Bindings.bind(pacd.getJtxfDescripcionBien(), modeloBien.getModel(Bien.Campos.DESCRIPCION_BIEN.nombre), commitOnFocusLost); 
		Bindings.bind(pacd.getJtxfReferenciaCatastral(), modeloBien.getModel(Bien.Campos.REFERENCIA_CATASTRAL.nombre), commitOnFocusLost);
		// In group G the verified value is bound to VALOR_DECLARADO_DONACION, the same property as
		// the declared-value field of the other groups.
		Bindings.bind(pacd.getJtxfValorComprobado(), ConverterFactory.createStringConverter(modeloBien.getModel(Bien.Campos.VALOR_DECLARADO_DONACION.nombre), format), commitOnFocusLost);
		// The deed data of an accumulated donation is bound to the DatosDocumento model, not to
		// the Bien model.
		new ComboBoxAdapter(moduloPA651Impl.getItemsTipoDocumentoBienAcumulacionDonaciones(), pacd.getPanelDatosEscritura().getJcmbTipo(),
				modeloDatosEscritura.getModel(DatosDocumento.Campos.TIPO_DOCUMENTO.nombre));
		Bindings.bind(pacd.getPanelDatosEscritura().getJtxfAutoridad(), modeloDatosEscritura.getModel(DatosDocumento.Campos.NOTARIO_AUTORIDAD.nombre), commitOnFocusLost); 
		Bindings.bind(pacd.getPanelDatosEscritura().getJtxfProtocolo(), modeloDatosEscritura.getModel(DatosDocumento.Campos.PROTOCOLO.nombre), commitOnFocusLost);
		Bindings.bind(pacd.getPanelDatosEscritura().getJtxfReferencia(), modeloDatosEscritura.getModel(DatosDocumento.Campos.REFERENCIA.nombre), commitOnFocusLost);
		Bindings.bind(pacd.getPanelDatosEscritura().getJtxfFechaDocumento(), modeloDatosEscritura.getModel(DatosDocumento.Campos.FECHA_DOCUMENTO.nombre), commitOnFocusLost);
		// The notary's province uses the "Provincias" list, not the Canary Islands one used for
		// group A and B properties.
		new ComboBoxAdapter(moduloPA651Impl.leerItems("Provincias"), pacd.getPanelDatosEscritura().getJcmbProvincia(),
				modeloDatosEscritura.getModel(DatosDocumento.Campos.COD_PROVINCIA.nombre));
		items[0] = new Item(null, "");
		cbaMunicipioNotarioAcumulacionDonaciones  = new ComboBoxAdapter(items, pacd.getPanelDatosEscritura().getJcmbMunicipio(),
				modeloDatosEscritura.getModel(DatosDocumento.Campos.COD_MUNICIPIO.nombre));
		// This blank entry is not used by the notary combo, which starts from getListaVacia. It
		// feeds the usufruct-class combo right after it.
		items[0] = new Item(null, "");
		cbaNotariosAcumulacionDonaciones = new ComboBoxAdapter(moduloPA651Impl.getListaVacia(), pacd.getPanelDatosEscritura().getJcmbNotario(),
				modeloDatosEscritura.getModel(DatosDocumento.Campos.CODIGO_NOTARIO.nombre));
		// The usufruct panel is shared by all groups and writes to the DatosUsufructo model.
		cbaClaseUsufructo = new ComboBoxAdapter(items, pb.getPanelEdicionBienes().getPanelDatosUsufructo().getJcmbClaseUsufructo(),
				modeloDatosUsufructo.getModel(DatosUsufructo.Campos.CLASE_USUFRUCTO.nombre));
		// Duration, birth date and both computed values are bound as plain strings with no
		// converter.
		Bindings.bind(pb.getPanelEdicionBienes().getPanelDatosUsufructo().getJtxfDuracionUsufructo(), modeloDatosUsufructo.getModel(DatosUsufructo.Campos.DURACION_USUFRUCTO.nombre), commitOnFocusLost);
		Bindings.bind(pb.getPanelEdicionBienes().getPanelDatosUsufructo().getJtxfFechaNacimiento(), modeloDatosUsufructo.getModel(DatosUsufructo.Campos.FECHA_NACIMIENTO_USUFRUCTUARIO.nombre), commitOnFocusLost);
		Bindings.bind(pb.getPanelEdicionBienes().getPanelDatosUsufructo().getJtxfComputoUsufructo(), modeloDatosUsufructo.getModel(DatosUsufructo.Campos.COMPUTO_USUFRUCTO.nombre), commitOnFocusLost);
		Bindings.bind(pb.getPanelEdicionBienes().getPanelDatosUsufructo().getJtxfComputoDerechoUsoHabitacion(), modeloDatosUsufructo.getModel(DatosUsufructo.Campos.COMPUTO_DERECHO_USO_HABITACION.nombre), commitOnFocusLost);
		// The checkboxes use the overload without a commit flag and all write to Bien properties,
		// whichever group is being edited.
		Bindings.bind(pb.getPanelEdicionBienes().getPanelBonificacion().getJchkBonificacionVolcanLP_BienA(), modeloBien.getModel(Bien.Campos.BONIFICACION_VOLCAN_LA_PALMA_BIEN_A.nombre));
		Bindings.bind(pb.getPanelEdicionBienes().getPanelBonificacion().getJchkBonificacionVolcanLP_BienD(), modeloBien.getModel(Bien.Campos.BONIFICACION_VOLCAN_LA_PALMA_BIEN_D.nombre));
		Bindings.bind(pb.getPanelEdicionBienes().getPanelBonificacion().getJchkBonificacionVolcanLP_BienB(), modeloBien.getModel(Bien.Campos.BONIFICACION_VOLCAN_LA_PALMA_BIEN_B.nombre));
		Bindings.bind(pb.getPanelEdicionBienes().getPanelBonificacion().getJchkBonificacionParcelas_Decreto_1_2022(), modeloBien.getModel(Bien.Campos.BONIFICACION_VOLCAN_LA_PALMA_PARCELA_DECRETO_1_2022.nombre));
		Bindings.bind(pb.getPanelEdicionBienes().getPanelBonificacion().getJchkBonificacion(), modeloBien.getModel(Bien.Campos.BONIFICACION_DONACION_ANTERIOR.nombre));
		// ---->
		// Panel Cargas ---->
		new ComboBoxAdapter(moduloPA651Impl.leerItems("TipoCarga"), pb.getPanelEdicionBienes().getPanelCargas().getJcmbTipo(),
				modeloCarga.getModel(Carga.Campos.TIPO_CARGA.nombre));
		// The charge fields write to the Carga model; the charge percentage uses the percentage
		// format.
		Bindings.bind(pb.getPanelEdicionBienes().getPanelCargas().getJtxfDescripcion(), modeloCarga.getModel(Carga.Campos.DESCRIPCION_CARGA.nombre), commitOnFocusLost);
		Bindings.bind(pb.getPanelEdicionBienes().getPanelCargas().getJtxfPorcentaje(), ConverterFactory.createStringConverter(modeloCarga.getModel(Carga.Campos.PORCENTAJE_CARGA.nombre), formatPorcentaje), commitOnFocusLost);
		Bindings.bind(pb.getPanelEdicionBienes().getPanelCargas().getJtxfValorTotal(), ConverterFactory.createStringConverter(modeloCarga.getModel(Carga.Campos.VALOR_TOTAL_CARGA.nombre), format), commitOnFocusLost);
		Bindings.bind(pb.getPanelEdicionBienes().getPanelCargas().getJtxfValorParticipacion(), ConverterFactory.createStringConverter(modeloCarga.getModel(Carga.Campos.VALOR_PARTICIPACION_CARGA.nombre), format), commitOnFocusLost);
		// ---->
		// Panel Reducciones ---->
		new ComboBoxAdapter(moduloPA651Impl.getItemsConceptoReduccionGeneral(), pb.getPanelEdicionBienes().getPanelReduccion().getJcmbConceptoReduccion(), 
				modeloReduccion.getModel(Reduccion.Campos.CONCEPTO_REDUCCION.nombre));
		// The reduction base and percentage are both bound with the amount format.
		Bindings.bind(pb.getPanelEdicionBienes().getPanelReduccion().getJtxfBaseCalculo(), ConverterFactory.createStringConverter(modeloReduccion.getModel(Reduccion.Campos.BASE_REDUCCION.nombre), format), commitOnFocusLost);
		Bindings.bind(pb.getPanelEdicionBienes().getPanelReduccion().getJtxfPorcentaje(), ConverterFactory.createStringConverter(modeloReduccion.getModel(Reduccion.Campos.PORCENTAJE_REDUCCION.nombre), format), commitOnFocusLost);
		// The subconcept list comes from getItemsConceptoReduccionAgraria, separate from the
		// general concept list above.
		new ComboBoxAdapter(moduloPA651Impl.getItemsConceptoReduccionAgraria(), pb.getPanelEdicionBienes().getPanelReduccion().getJcmbSubconceptoReduccion(), 
				modeloReduccion.getModel(Reduccion.Campos.SUBCONCEPTO_REDUCCION.nombre));
		// ---->
		// Panel Exenciones/No sujeciones ---->
		new ComboBoxAdapter(moduloPA651Impl.leerItems("TipoExencion"), pb.getPanelEdicionBienes().getPanelExencion().getJcmbTipo(),
				modeloExencion.getModel(Exencion.Campos.TIPO_EXENCION.nombre));
		// Only the exemption base is formatted; the exemption type is chosen from the
		// "TipoExencion" list.
		Bindings.bind(pb.getPanelEdicionBienes().getPanelExencion().getJtxfBaseExencion(), ConverterFactory.createStringConverter(modeloExencion.getModel(Exencion.Campos.BASE_EXENCION.nombre), format), commitOnFocusLost);
		// ---->
		Bindings.bind(pb.getPanelEdicionBienes().getPanelDobleImposicion().getJtxfImpuestoExtranjero(), ConverterFactory.createStringConverter(modeloBien.getModel(Bien.Campos.IMPUESTO_SATISFECHO_EXTRANJERO.nombre), format), commitOnFocusLost);
		//---------------------------------------------------------------------------------------------------------------------------
		// Fin Pestaña Bienes.
	}
}
