package org.bravanor.ext.pa.mod651;

import java.awt.Component;
import java.util.HashMap;
import org.bravanor.ext.pa.mod651.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod651.vista.JFrameModelo651;
import org.bravanor.ext.pa.mod651.vista.paneles.contribuyente.PanelContribuyente;
import org.bravanor.ext.pa.mod651.vista.paneles.donante.PanelDonante;
import org.bravanor.ext.pa.mod651.vista.paneles.liquidacion.PanelLiquidacion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Contribuyente;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.DatosLiquidacion;
import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.representante.PanelRepresentante;
import org.bravanor.ext.pa.tributos.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.vista.componentes.DocumentoNumerico;
import org.bravanor.ext.pa.tributos.vista.utils.TamMaximo;

/**
 * Holds the lookup table from prefixed field names to the Swing components of the 651 form. Input
 * limits are applied to the text fields in the same pass that registers them in the table.
 */
public class Bindings651 {

	/**
	 * Stays null until preparaComponentesFormulario runs. It is package-private, so code in this
	 * package reads it directly and sees null if it does so earlier.
	 */
	HashMap<String, Component> componentes = null;

	/**
	 * Fills the component map used by the form and sets input limits on the
	 * fields of the contributor, representative, donor and settlement panels.
	 */
	protected void preparaComponentesFormulario(JFrameModelo651 jframe) {

			// Every call builds a new map, so no entries carry over from an earlier call. Each key
			// is a four-digit prefix, a colon and the field's nombre. The prefix is the only thing
			// separating panels: the NIF, name and address keys are registered once under "0113:",
			// once under "0110:" and once under "0114:" with the same nombre. Because put with an
			// existing key replaces the earlier component without warning, two registrations that
			// share a prefix and a nombre leave only the last one.
			componentes = new HashMap<String, Component>();
			PanelContribuyente pc = jframe.getPanelContribuyente();
			// Combo boxes are only registered in the map and get no length or format limit.
			componentes.put("0113:" + Declaracion.Campos.COD_ADMINISTRACION.nombre, pc.getPanelCabecera().getPanelAdministracion().getJcmbAdministracion());
			// setDocument swaps the document behind the text field. Any text already in the field
			// and any DocumentListener added to the previous document are dropped. The limits
			// therefore belong here, while the form is being wired and before data is loaded.
			// Calling this method a second time also empties every text field it touches.
			pc.getPanelCabecera().getPanelEjercicio().getJtxfEjercicio().setDocument(new TamMaximo(Declaracion.Campos.EJERCICIO.tamano, true, Declaracion.Campos.EJERCICIO.formato));
			componentes.put("0113:" + Declaracion.Campos.EJERCICIO.nombre, pc.getPanelCabecera().getPanelEjercicio().getJtxfEjercicio());
			pc.getPanelDatosContribuyente().getJtxfNif().setDocument(new TamMaximo(DatosPersonales.Campos.NIF.tamano, true, DatosPersonales.Campos.NIF.formato));
			componentes.put("0113:" + DatosPersonales.Campos.NIF.nombre, pc.getPanelDatosContribuyente().getJtxfNif());
			// The length limit comes from NOMBRE_LONGITUD_LARGA, but the format and the map key
			// come from NOMBRE. The representative and donor name fields use the same pairing, so
			// a change to one of the three should be made in all of them.
			pc.getPanelDatosContribuyente().getJtxfNombre().setDocument(new TamMaximo(DatosPersonales.Campos.NOMBRE_LONGITUD_LARGA.tamano, true, DatosPersonales.Campos.NOMBRE.formato));
			componentes.put("0113:" + DatosPersonales.Campos.NOMBRE.nombre, pc.getPanelDatosContribuyente().getJtxfNombre());
			componentes.put("0113:" + Direccion.Campos.COD_SIGLA.nombre, pc.getPanelDatosContribuyente().getJcmbTipoVia());
			pc.getPanelDatosContribuyente().getJtxfNombreVia().setDocument(new TamMaximo(Direccion.Campos.NOMBRE_VIA.tamano, true, Direccion.Campos.NOMBRE_VIA.formato));
			componentes.put("0113:" + Direccion.Campos.NOMBRE_VIA.nombre, pc.getPanelDatosContribuyente().getJtxfNombreVia());
			pc.getPanelDatosContribuyente().getJtxfNumero().setDocument(new TamMaximo(Direccion.Campos.NUMERO.tamano, true, Direccion.Campos.NUMERO.formato));
			componentes.put("0113:" + Direccion.Campos.NUMERO.nombre, pc.getPanelDatosContribuyente().getJtxfNumero());
			pc.getPanelDatosContribuyente().getJtxfEscalera().setDocument(new TamMaximo(Direccion.Campos.ESCALERA.tamano, true, Direccion.Campos.ESCALERA.formato));
			componentes.put("0113:" + Direccion.Campos.ESCALERA.nombre, pc.getPanelDatosContribuyente().getJtxfEscalera());
			pc.getPanelDatosContribuyente().getJtxfPiso().setDocument(new TamMaximo(Direccion.Campos.PISO.tamano, true, Direccion.Campos.PISO.formato));
			componentes.put("0113:" + Direccion.Campos.PISO.nombre, pc.getPanelDatosContribuyente().getJtxfPiso());
			pc.getPanelDatosContribuyente().getJtxfPuerta().setDocument(new TamMaximo(Direccion.Campos.PUERTA.tamano, true, Direccion.Campos.PUERTA.formato));
			componentes.put("0113:" + Direccion.Campos.PUERTA.nombre, pc.getPanelDatosContribuyente().getJtxfPuerta());
			componentes.put("0113:" + Direccion.Campos.COD_PAIS.nombre, pc.getPanelDatosContribuyente().getJcmbPais());
			componentes.put("0113:" +  Direccion.Campos.COD_PROVINCIA.nombre, pc.getPanelDatosContribuyente().getJcmbProvincia());
			componentes.put("0113:" +  Direccion.Campos.COD_MUNICIPIO.nombre, pc.getPanelDatosContribuyente().getJcmbMunicipio());
			pc.getPanelDatosContribuyente().getJtxfMunicipioExtranjero().setDocument(new TamMaximo(Direccion.Campos.MUNICIPIO_EXTRANJERO.tamano, true, Direccion.Campos.MUNICIPIO_EXTRANJERO.formato));
			componentes.put("0113:" +  Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre, pc.getPanelDatosContribuyente().getJtxfMunicipioExtranjero());
			pc.getPanelDatosContribuyente().getJtxfCodigoZip().setDocument(new TamMaximo(Direccion.Campos.CODIGO_ZIP.tamano, true, Direccion.Campos.CODIGO_ZIP.formato));
			componentes.put("0113:" +  Direccion.Campos.CODIGO_ZIP.nombre, pc.getPanelDatosContribuyente().getJtxfCodigoZip());
			componentes.put("0113:" +  Direccion.Campos.COD_POSTAL.nombre, pc.getPanelDatosContribuyente().getJcmbCodPostal());
			pc.getPanelDatosContribuyente().getJtxfTelefono().setDocument(new TamMaximo(Direccion.Campos.TELEFONO.tamano, true, Direccion.Campos.TELEFONO.formato)); 
			componentes.put("0113:" +  Direccion.Campos.TELEFONO.nombre, pc.getPanelDatosContribuyente().getJtxfTelefono());
			pc.getPanelDatosContribuyente().getJtxfFax().setDocument(new TamMaximo(Direccion.Campos.FAX.tamano, true, Direccion.Campos.FAX.formato));
			componentes.put("0113:" +  Direccion.Campos.FAX.nombre, pc.getPanelDatosContribuyente().getJtxfFax());
			pc.getPanelDatosContribuyente().getJtxfEmail().setDocument(new TamMaximo(Direccion.Campos.EMAIL.tamano, true, Direccion.Campos.EMAIL.formato));
			componentes.put("0113:" +  Direccion.Campos.EMAIL.nombre, pc.getPanelDatosContribuyente().getJtxfEmail());
			pc.getPanelDatosContribuyente().getJtxfFechaNacimiento().setDocument(new TamMaximo(DatosPersonales.Campos.FECHA_NACIMIENTO.tamano, true, DatosPersonales.Campos.FECHA_NACIMIENTO.formato));
			componentes.put("0113:" +  DatosPersonales.Campos.FECHA_NACIMIENTO.nombre, pc.getPanelDatosContribuyente().getJtxfFechaNacimiento());
			pc.getPanelDatosContribuyente().getJtxfFechaDevengo().setDocument(new TamMaximo(Contribuyente.Campos.FECHA_DEVENGO.tamano, true, Contribuyente.Campos.FECHA_DEVENGO.formato));
			componentes.put("0113:" +  Contribuyente.Campos.FECHA_DEVENGO.nombre, pc.getPanelDatosContribuyente().getJtxfFechaDevengo());
			componentes.put("0113:" +  Contribuyente.Campos.PARENTESCO.nombre, pc.getPanelDatosContribuyente().getJcmbParentesco());
			pc.getPanelDatosContribuyente().getJtxfGrupo().setDocument(new TamMaximo(Contribuyente.Campos.GRUPO_PARENTESCO.tamano, true, Contribuyente.Campos.GRUPO_PARENTESCO.formato));
			componentes.put("0113:" +  Contribuyente.Campos.GRUPO_PARENTESCO.nombre, pc.getPanelDatosContribuyente().getJtxfGrupo());
			pc.getPanelDatosContribuyente().getJtxfTramo().setDocument(new TamMaximo(Contribuyente.Campos.TRAMO.tamano, true, Contribuyente.Campos.TRAMO.formato));
			componentes.put("0113:" +  Contribuyente.Campos.TRAMO.nombre, pc.getPanelDatosContribuyente().getJtxfTramo());
			// Amount fields get a DocumentoNumerico with fixed arguments rather than a TamMaximo
			// built from the Campos definition. Changing the tamano or formato of
			// PATRIMONIO_PREEXISTENTE, or of the settlement amounts, therefore has no effect on
			// what these fields accept. Every DocumentoNumerico in this method is built with the
			// same arguments (false, 12, 2, false).
			pc.getPanelDatosContribuyente().getJtxfPatrimonioPreexistente().setDocument(new DocumentoNumerico(false,12,2,false));	
			componentes.put("0113:" + Contribuyente.Campos.PATRIMONIO_PREEXISTENTE.nombre, pc.getPanelDatosContribuyente().getJtxfPatrimonioPreexistente());
			pc.getPanelDatosContribuyente().getJtxfMinusvalia().setDocument(new TamMaximo(Contribuyente.Campos.GRADO_MINUSVALIA.tamano, true, Contribuyente.Campos.GRADO_MINUSVALIA.formato));
			componentes.put("0113:" + Contribuyente.Campos.GRADO_MINUSVALIA.nombre, pc.getPanelDatosContribuyente().getJtxfMinusvalia());
			// The document data fields sit on the contributor panel but are registered under
			// "3006:", not "0113:". Their province and municipality combos therefore get keys that
			// differ from the contributor's address combos, even if DatosDocumento and Direccion
			// use the same nombre for those fields.
			componentes.put("3006:" + DatosDocumento.Campos.TIPO_DOCUMENTO.nombre, pc.getPanelDatosDocumento().getJcmbTipo());
			pc.getPanelDatosDocumento().getJtxfAutoridad().setDocument(new TamMaximo(DatosDocumento.Campos.NOTARIO_AUTORIDAD.tamano, true, DatosDocumento.Campos.NOTARIO_AUTORIDAD.formato));
			componentes.put("3006:" + DatosDocumento.Campos.NOTARIO_AUTORIDAD.nombre, pc.getPanelDatosDocumento().getJtxfAutoridad());
			pc.getPanelDatosDocumento().getJtxfProtocolo().setDocument(new TamMaximo(DatosDocumento.Campos.PROTOCOLO.tamano, true, DatosDocumento.Campos.PROTOCOLO.formato));
			componentes.put("3006:" + DatosDocumento.Campos.PROTOCOLO.nombre, pc.getPanelDatosDocumento().getJtxfProtocolo());
			pc.getPanelDatosDocumento().getJtxfReferencia().setDocument(new TamMaximo(DatosDocumento.Campos.REFERENCIA.tamano, true, DatosDocumento.Campos.REFERENCIA.formato));
			componentes.put("3006:" + DatosDocumento.Campos.REFERENCIA.nombre, pc.getPanelDatosDocumento().getJtxfReferencia());
			pc.getPanelDatosDocumento().getJtxfFechaDocumento().setDocument(new TamMaximo(DatosDocumento.Campos.FECHA_DOCUMENTO.tamano, true, DatosDocumento.Campos.FECHA_DOCUMENTO.formato));
			componentes.put("3006:" + DatosDocumento.Campos.FECHA_DOCUMENTO.nombre, pc.getPanelDatosDocumento().getJtxfFechaDocumento());
			componentes.put("3006:" + DatosDocumento.Campos.COD_PROVINCIA.nombre, pc.getPanelDatosDocumento().getJcmbProvincia());
			componentes.put("3006:" + DatosDocumento.Campos.COD_MUNICIPIO.nombre, pc.getPanelDatosDocumento().getJcmbMunicipio());
			componentes.put("3006:" + DatosDocumento.Campos.CODIGO_NOTARIO.nombre, pc.getPanelDatosDocumento().getJcmbNotario());
			
			// Representative fields are registered under "0110:". They reuse the contributor's
			// NIF, name and address keys, and only the prefix tells the two apart.
			PanelRepresentante pr = jframe.getPanelRepresentante();
			pr.getPanelDatosRepresentante().getJtxfNif().setDocument(new TamMaximo(DatosPersonales.Campos.NIF.tamano, true, DatosPersonales.Campos.NIF.formato));
			componentes.put("0110:" + DatosPersonales.Campos.NIF.nombre, pr.getPanelDatosRepresentante().getJtxfNif());
			pr.getPanelDatosRepresentante().getJtxfNombre().setDocument(new TamMaximo(DatosPersonales.Campos.NOMBRE_LONGITUD_LARGA.tamano, true, DatosPersonales.Campos.NOMBRE.formato));
			componentes.put("0110:" + DatosPersonales.Campos.NOMBRE.nombre, pr.getPanelDatosRepresentante().getJtxfNombre());
			componentes.put("0110:" + Direccion.Campos.COD_SIGLA.nombre, pr.getPanelDatosRepresentante().getJcmbTipoVia());
			pr.getPanelDatosRepresentante().getJtxfNombreVia().setDocument(new TamMaximo(Direccion.Campos.NOMBRE_VIA.tamano, true, Direccion.Campos.NOMBRE_VIA.formato));
			componentes.put("0110:" + Direccion.Campos.NOMBRE_VIA.nombre, pr.getPanelDatosRepresentante().getJtxfNombreVia());
			pr.getPanelDatosRepresentante().getJtxfNumero().setDocument(new TamMaximo(Direccion.Campos.NUMERO.tamano, true, Direccion.Campos.NUMERO.formato));
			componentes.put("0110:" + Direccion.Campos.NUMERO.nombre, pr.getPanelDatosRepresentante().getJtxfNumero());
			pr.getPanelDatosRepresentante().getJtxfEscalera().setDocument(new TamMaximo(Direccion.Campos.ESCALERA.tamano, true, Direccion.Campos.ESCALERA.formato));
			componentes.put("0110:" + Direccion.Campos.ESCALERA.nombre, pr.getPanelDatosRepresentante().getJtxfEscalera());
			pr.getPanelDatosRepresentante().getJtxfPiso().setDocument(new TamMaximo(Direccion.Campos.PISO.tamano, true, Direccion.Campos.PISO.formato));
			componentes.put("0110:" + Direccion.Campos.PISO.nombre, pr.getPanelDatosRepresentante().getJtxfPiso());
			pr.getPanelDatosRepresentante().getJtxfPuerta().setDocument(new TamMaximo(Direccion.Campos.PUERTA.tamano, true, Direccion.Campos.PUERTA.formato));
			componentes.put("0110:" + Direccion.Campos.PUERTA.nombre, pr.getPanelDatosRepresentante().getJtxfPuerta());
			componentes.put("0110:" + Direccion.Campos.COD_PAIS.nombre, pr.getPanelDatosRepresentante().getJcmbPais());
			componentes.put("0110:" +  Direccion.Campos.COD_PROVINCIA.nombre, pr.getPanelDatosRepresentante().getJcmbProvincia());
			componentes.put("0110:" +  Direccion.Campos.COD_MUNICIPIO.nombre, pr.getPanelDatosRepresentante().getJcmbMunicipio());
			pr.getPanelDatosRepresentante().getJtxfMunicipioExtranjero().setDocument(new TamMaximo(Direccion.Campos.MUNICIPIO_EXTRANJERO.tamano, true, Direccion.Campos.MUNICIPIO_EXTRANJERO.formato));
			componentes.put("0110:" +  Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre, pr.getPanelDatosRepresentante().getJtxfMunicipioExtranjero());
			componentes.put("0110:" +  Direccion.Campos.COD_POSTAL.nombre, pr.getPanelDatosRepresentante().getJcmbCodPostal());
			pr.getPanelDatosRepresentante().getJtxfCodigoZip().setDocument(new TamMaximo(Direccion.Campos.CODIGO_ZIP.tamano, true, Direccion.Campos.CODIGO_ZIP.formato));
			componentes.put("0110:" +  Direccion.Campos.CODIGO_ZIP.nombre, pr.getPanelDatosRepresentante().getJtxfCodigoZip());
			pr.getPanelDatosRepresentante().getJtxfTelefono().setDocument(new TamMaximo(Direccion.Campos.TELEFONO.tamano, true, Direccion.Campos.TELEFONO.formato));
			componentes.put("0110:" +  Direccion.Campos.TELEFONO.nombre, pr.getPanelDatosRepresentante().getJtxfTelefono());
			pr.getPanelDatosRepresentante().getJtxfFax().setDocument(new TamMaximo(Direccion.Campos.FAX.tamano, true, Direccion.Campos.FAX.formato));
			componentes.put("0110:" +  Direccion.Campos.FAX.nombre, pr.getPanelDatosRepresentante().getJtxfFax());
			pr.getPanelDatosRepresentante().getJtxfEmail().setDocument(new TamMaximo(Direccion.Campos.EMAIL.tamano, true, Direccion.Campos.EMAIL.formato));
			componentes.put("0110:" +  Direccion.Campos.EMAIL.nombre, pr.getPanelDatosRepresentante().getJtxfEmail());

			// Donor fields are registered under "0114:". Unlike the contributor and representative
			// address blocks, this one registers no fax field. It does register a birth date,
			// under the same DatosPersonales key the contributor uses.
			PanelDonante pd = jframe.getPanelDonante();
			pd.getPanelDatosDonante().getJtxfNif().setDocument(new TamMaximo(DatosPersonales.Campos.NIF.tamano, true, DatosPersonales.Campos.NIF.formato));
			componentes.put("0114:" + DatosPersonales.Campos.NIF.nombre, pd.getPanelDatosDonante().getJtxfNif());
			pd.getPanelDatosDonante().getJtxfNombre().setDocument(new TamMaximo(DatosPersonales.Campos.NOMBRE_LONGITUD_LARGA.tamano, true, DatosPersonales.Campos.NOMBRE.formato));
			componentes.put("0114:" + DatosPersonales.Campos.NOMBRE.nombre, pd.getPanelDatosDonante().getJtxfNombre());
			pd.getPanelDatosDonante().getJtxfFechaNacimiento().setDocument(new TamMaximo(DatosPersonales.Campos.FECHA_NACIMIENTO.tamano, true, DatosPersonales.Campos.FECHA_NACIMIENTO.formato));
			componentes.put("0114:" + DatosPersonales.Campos.FECHA_NACIMIENTO.nombre, pd.getPanelDatosDonante().getJtxfFechaNacimiento());
			componentes.put("0114:" + Direccion.Campos.COD_SIGLA.nombre, pd.getPanelDatosDonante().getJcmbTipoVia());
			pd.getPanelDatosDonante().getJtxfNombreVia().setDocument(new TamMaximo(Direccion.Campos.NOMBRE_VIA.tamano, true, Direccion.Campos.NOMBRE_VIA.formato));
			componentes.put("0114:" + Direccion.Campos.NOMBRE_VIA.nombre,  pd.getPanelDatosDonante().getJtxfNombreVia());
			pd.getPanelDatosDonante().getJtxfNumero().setDocument(new TamMaximo(Direccion.Campos.NUMERO.tamano, true, Direccion.Campos.NUMERO.formato));
			componentes.put("0114:" + Direccion.Campos.NUMERO.nombre, pd.getPanelDatosDonante().getJtxfNumero());
			pd.getPanelDatosDonante().getJtxfEscalera().setDocument(new TamMaximo(Direccion.Campos.ESCALERA.tamano, true, Direccion.Campos.ESCALERA.formato));
			componentes.put("0114:" + Direccion.Campos.ESCALERA.nombre,  pd.getPanelDatosDonante().getJtxfEscalera());
			pd.getPanelDatosDonante().getJtxfPiso().setDocument(new TamMaximo(Direccion.Campos.PISO.tamano, true, Direccion.Campos.PISO.formato));
			componentes.put("0114:" + Direccion.Campos.PISO.nombre, pd.getPanelDatosDonante().getJtxfPiso());
			pd.getPanelDatosDonante().getJtxfPuerta().setDocument(new TamMaximo(Direccion.Campos.PUERTA.tamano, true, Direccion.Campos.PUERTA.formato));
			componentes.put("0114:" + Direccion.Campos.PUERTA.nombre, pd.getPanelDatosDonante().getJtxfPuerta());
			componentes.put("0114:" + Direccion.Campos.COD_PAIS.nombre, pd.getPanelDatosDonante().getJcmbPais());
			componentes.put("0114:" +  Direccion.Campos.COD_PROVINCIA.nombre, pd.getPanelDatosDonante().getJcmbProvincia());
			componentes.put("0114:" +  Direccion.Campos.COD_MUNICIPIO.nombre, pd.getPanelDatosDonante().getJcmbMunicipio());
			pd.getPanelDatosDonante().getJtxfMunicipioExtranjero().setDocument(new TamMaximo(Direccion.Campos.MUNICIPIO_EXTRANJERO.tamano, true, Direccion.Campos.MUNICIPIO_EXTRANJERO.formato));
			componentes.put("0114:" +  Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre, pd.getPanelDatosDonante().getJtxfMunicipioExtranjero());
			componentes.put("0114:" +  Direccion.Campos.COD_POSTAL.nombre, pd.getPanelDatosDonante().getJcmbCodPostal());
			pd.getPanelDatosDonante().getJtxfCodigoZip().setDocument(new TamMaximo(Direccion.Campos.CODIGO_ZIP.tamano, true, Direccion.Campos.CODIGO_ZIP.formato));
			componentes.put("0114:" +  Direccion.Campos.CODIGO_ZIP.nombre, pd.getPanelDatosDonante().getJtxfCodigoZip());
			pd.getPanelDatosDonante().getJtxfTelefono().setDocument(new TamMaximo(Direccion.Campos.TELEFONO.tamano, true, Direccion.Campos.TELEFONO.formato)); 
			componentes.put("0114:" +  Direccion.Campos.TELEFONO.nombre, pd.getPanelDatosDonante().getJtxfTelefono());
			pd.getPanelDatosDonante().getJtxfEmail().setDocument(new TamMaximo(Direccion.Campos.EMAIL.tamano, true, Direccion.Campos.EMAIL.formato));
			componentes.put("0114:" +  Direccion.Campos.EMAIL.nombre, pd.getPanelDatosDonante().getJtxfEmail());
			// The disability type combo is on the donor panel but is keyed by
			// Contribuyente.Campos.TIPO_MINUSVALIA. A lookup must combine "0114:" with that
			// Contribuyente nombre.
			componentes.put("0114:" +  Contribuyente.Campos.TIPO_MINUSVALIA.nombre, pd.getPanelDatosDonante().getJcmbTipoMinusvalia());

			// This runs after the map exists and before the settlement block. Anything it
			// registers in componentes therefore goes into this same map. A key it adds that
			// matches one of the "3004:" puts below would be replaced by that later put.
			preparaComponentesFormularioBienes(jframe);


			// Settlement fields are registered under "3004:". FECHA_DEVENGO is registered here and
			// also under "0113:", and each key points to a different text field. The prefix alone
			// decides which of the two a lookup returns.
			PanelLiquidacion pl = jframe.getPanelLiquidacion();
			pl.getPanelNoSujetaPrescrita().getJtxfFechaDevengo().setDocument(new TamMaximo(Contribuyente.Campos.FECHA_DEVENGO.tamano, true, Contribuyente.Campos.FECHA_DEVENGO.formato));
			componentes.put("3004:" + Contribuyente.Campos.FECHA_DEVENGO.nombre, pl.getPanelNoSujetaPrescrita().getJtxfFechaDevengo());
			pl.getPanelComplementariaFueraPlazo().getJtxfJustificanteComplementaria().setDocument(new TamMaximo(DatosLiquidacion.Campos.JUSTIFICANTE_COMPLEMENTARIA.tamano, true, DatosLiquidacion.Campos.JUSTIFICANTE_COMPLEMENTARIA.formato));
			componentes.put("3004:" + DatosLiquidacion.Campos.JUSTIFICANTE_COMPLEMENTARIA.nombre, pl.getPanelComplementariaFueraPlazo().getJtxfJustificanteComplementaria());
			pl.getPanelComplementariaFueraPlazo().getJtxfFechaComplementaria().setDocument(new TamMaximo(DatosLiquidacion.Campos.FECHA_COMPLEMENTARIA.tamano, true, DatosLiquidacion.Campos.FECHA_COMPLEMENTARIA.formato));
			componentes.put("3004:" + DatosLiquidacion.Campos.FECHA_COMPLEMENTARIA.nombre, pl.getPanelComplementariaFueraPlazo().getJtxfFechaComplementaria());
			pl.getPanelComplementariaFueraPlazo().getJtxfCuotaComplementaria().setDocument(new DocumentoNumerico(false,12,2,false));
			componentes.put("3004:" + DatosLiquidacion.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre, pl.getPanelComplementariaFueraPlazo().getJtxfCuotaComplementaria());
			pl.getPanelComplementariaFueraPlazo().getJtxfFechaPresentacion().setDocument(new TamMaximo(DatosLiquidacion.Campos.FECHA_PRESENTACION.tamano, true, DatosLiquidacion.Campos.FECHA_PRESENTACION.formato));
			componentes.put("3004:" + DatosLiquidacion.Campos.FECHA_PRESENTACION.nombre, pl.getPanelComplementariaFueraPlazo().getJtxfFechaPresentacion());
			pl.getPanelComplementariaFueraPlazo().getJtxfFechaFinPlazo().setDocument(new TamMaximo(DatosLiquidacion.Campos.FECHA_FIN_PLAZO.tamano, true, DatosLiquidacion.Campos.FECHA_FIN_PLAZO.formato));
			componentes.put("3004:" + DatosLiquidacion.Campos.FECHA_FIN_PLAZO.nombre, pl.getPanelComplementariaFueraPlazo().getJtxfFechaFinPlazo());
			// The surcharge percentage accepts the same input as the amount fields because it gets
			// an identical DocumentoNumerico.
			pl.getPanelLiquidacionIngresar().getJtxfCuotaAIngresar().setDocument(new DocumentoNumerico(false,12,2,false));
			componentes.put("3004:" + DatosLiquidacion.Campos.CUOTA_A_INGRESAR.nombre, pl.getPanelLiquidacionIngresar().getJtxfCuotaAIngresar());
			pl.getPanelLiquidacionIngresar().getJtxfPorcentajeRecargo().setDocument(new DocumentoNumerico(false,12,2,false));
			componentes.put("3004:" + DatosLiquidacion.Campos.PORCENTAJE_RECARGO.nombre, pl.getPanelLiquidacionIngresar().getJtxfPorcentajeRecargo());
			pl.getPanelLiquidacionIngresar().getJtxfRecargo().setDocument(new DocumentoNumerico(false,12,2,false));
			componentes.put("3004:" + DatosLiquidacion.Campos.RECARGO.nombre, pl.getPanelLiquidacionIngresar().getJtxfRecargo());
			pl.getPanelLiquidacionIngresar().getJtxfInteresesDemora().setDocument(new DocumentoNumerico(false,12,2,false));
			componentes.put("3004:" + DatosLiquidacion.Campos.INTERESES_DEMORA.nombre, pl.getPanelLiquidacionIngresar().getJtxfInteresesDemora());
			pl.getPanelLiquidacionIngresar().getJtxfTotalAIngresar().setDocument(new DocumentoNumerico(false,12,2,false));
			componentes.put("3004:" + DatosLiquidacion.Campos.TOTAL_A_INGRESAR.nombre, pl.getPanelLiquidacionIngresar().getJtxfTotalAIngresar());
			pl.getPanelResultadoIngreso().getJtxfIngreso().setDocument(new DocumentoNumerico(false,12,2,false));
			componentes.put("3004:" + DatosLiquidacion.Campos.IMPORTE_INGRESO.nombre, pl.getPanelResultadoIngreso().getJtxfIngreso());
			// The payment method is a combo box and is registered without a document.
			componentes.put("3004:" + DatosLiquidacion.Campos.FORMA_PAGO.nombre, pl.getPanelResultadoIngreso().getJcmbFormaPago());
			// The IBAN is entered across six text fields. Each field is limited by the tamano and
			// formato of its own group and registered under its own key, so the map holds six
			// components and no single IBAN entry. The groups run from CODIGO_IBAN_GRUPO_1 in
			// field 01 to CODIGO_IBAN_GRUPO_6 in field 06, and that pairing must be kept if a
			// group is added or removed.
			pl.getPanelResultadoIngreso().getJtxfIbanIngreso01().setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_1.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_1.formato));
			componentes.put("3004:" + Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre, pl.getPanelResultadoIngreso().getJtxfIbanIngreso01());
			pl.getPanelResultadoIngreso().getJtxfIbanIngreso02().setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_2.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_2.formato));
			componentes.put("3004:" + Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre, pl.getPanelResultadoIngreso().getJtxfIbanIngreso02());
			pl.getPanelResultadoIngreso().getJtxfIbanIngreso03().setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_3.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_3.formato));
			componentes.put("3004:" + Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre, pl.getPanelResultadoIngreso().getJtxfIbanIngreso03());
			pl.getPanelResultadoIngreso().getJtxfIbanIngreso04().setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_4.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_4.formato));
			componentes.put("3004:" + Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre, pl.getPanelResultadoIngreso().getJtxfIbanIngreso04());
			pl.getPanelResultadoIngreso().getJtxfIbanIngreso05().setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_5.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_5.formato));
			componentes.put("3004:" + Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre, pl.getPanelResultadoIngreso().getJtxfIbanIngreso05());
			pl.getPanelResultadoIngreso().getJtxfIbanIngreso06().setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_6.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_6.formato));
			componentes.put("3004:" + Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre, pl.getPanelResultadoIngreso().getJtxfIbanIngreso06());
		}

}
