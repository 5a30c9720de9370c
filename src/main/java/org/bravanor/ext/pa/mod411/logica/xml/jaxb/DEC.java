package org.bravanor.ext.pa.mod411.logica.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.bravanor.ext.pa.comun.logica.xml.jaxb.DATOSPERSONALES;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.RESULTADOLIQUIDACION;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TAUXILIAR;

/**
 * 
 *  Raíz del XML del documento.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "otp",
    "aut",
    "res",
    "aux"
})
@XmlRootElement(name = "DEC")
public class DEC {

    // With FIELD access, JAXB reads and writes these fields directly, so any logic added to the
    // getters or setters is skipped during marshal and unmarshal. XML names come from the name
    // values, not from the Java field names, so fields can be renamed without changing the
    // document. The four elements are written in the propOrder sequence OTP, AUT, RES, AUX. A new
    // element field must also be added to propOrder, or creating the JAXBContext fails.
    @XmlElement(name = "OTP", required = true)
    protected List<DATOSPERSONALES> otp;
    // AUT is the static nested class below. It carries no root element annotation, so it is
    // written only inside DEC unless wrapped in a JAXBElement.
    @XmlElement(name = "AUT", required = true)
    protected AUT aut;
    // JAXB itself does not enforce required on its elements unless a schema is set on the
    // marshaller or unmarshaller, so this field can still be null after reading.
    @XmlElement(name = "RES", required = true)
    protected RESULTADOLIQUIDACION res;
    // AUX is the only element not marked required, so a document may omit it and the field then
    // stays null.
    @XmlElement(name = "AUX")
    protected TAUXILIAR aux;
    // Attributes are not listed in propOrder, because only elements are ordered there. All
    // attributes are plain strings, and this class checks no format or length. A null attribute is
    // left out when marshalling.
    @XmlAttribute(name = "ADM", required = true)
    protected String adm;
    @XmlAttribute(name = "NDE", required = true)
    protected String nde;
    @XmlAttribute(name = "MOD", required = true)
    protected String mod;
    // ANY is kept as text, so its length and any leading zeros stay exactly as given, since
    // nothing here converts it to a number.
    @XmlAttribute(name = "ANY", required = true)
    protected String any;
    @XmlAttribute(name = "PER", required = true)
    protected String per;
    // FIM is stored as text with no date parsing, so an impossible day or month passes through
    // unchanged.
    @XmlAttribute(name = "FIM", required = true)
    protected String fim;
    // COM, NJA, ACR and VER are optional, so when absent in the input they read back as null.
    @XmlAttribute(name = "COM")
    protected String com;
    @XmlAttribute(name = "NJA")
    protected String nja;
    @XmlAttribute(name = "ACR")
    protected String acr;
    @XmlAttribute(name = "VER")
    protected String ver;

    
    /**
     * Titular o tercero obligado al pago.
     * 
     */
    public List<DATOSPERSONALES> getOTP() {
        // After unmarshalling a document with no OTP elements, the field stays null. This creates
        // an empty list so callers never see null.
        if (otp == null) {
            otp = new ArrayList<DATOSPERSONALES>();
        }
        // There is no setter for OTP. Callers add to the returned list, which is the field itself,
        // so their changes appear in the next marshal.
        return this.otp;
    }

    
    /**
     * Autoliquidación.
     * 
     */
    public AUT getAUT() {
        // This may be null when the input lacked AUT, because required is not checked without a
        // schema.
        return aut;
    }

    /**
     * Define el valor de la propiedad aut.
     * 
     * @param value
     *     allowed object is
     *     {@link DEC.AUT }
     *     
     */
    public void setAUT(AUT value) {
        // This replaces the whole AUT, and passing null drops the AUT element from the output.
        this.aut = value;
    }

    /**
     * Resultado de la autoliquidación.
     * 
     */
    public RESULTADOLIQUIDACION getRES() {
        return res;
    }

    /**
     * Define el valor de la propiedad res.
     * 
     * @param value
     *     allowed object is
     *     {@link RESULTADOLIQUIDACION }
     *     
     */
    public void setRES(RESULTADOLIQUIDACION value) {
        // Passing null drops the RES element from the output, even though it is marked required.
        this.res = value;
    }

    /**
     * Datos auxiliares para la carta de pago.
     * 
     */
    public TAUXILIAR getAUX() {
        return aux;
    }

    /**
     * Define el valor de la propiedad aux.
     * 
     * @param value
     *     allowed object is
     *     {@link TAUXILIAR }
     *     
     */
    public void setAUX(TAUXILIAR value) {
        // Passing null leaves AUX out of the output, which the optional element allows.
        this.aux = value;
    }

    /**
     * Código administración.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getADM() {
        return adm;
    }

    /**
     * Define el valor de la propiedad adm.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setADM(String value) {
        // Setters store the value as given, with no trimming or validation. Passing null removes
        // the attribute from the next marshalled document.
        this.adm = value;
    }

    /**
     * Número de la declaración-liquidación.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNDE() {
        return nde;
    }

    /**
     * Define el valor de la propiedad nde.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNDE(String value) {
        // NDE is stored as a String, so any leading zeros in the number are kept.
        this.nde = value;
    }

    /**
     * Modelo del documento.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMOD() {
        return mod;
    }

    /**
     * Define el valor de la propiedad mod.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMOD(String value) {
        this.mod = value;
    }

    /**
     * Año impositivo (AAAA).
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getANY() {
        // This returns null when the input had no ANY attribute and no schema validation was
        // applied.
        return any;
    }

    /**
     * Define el valor de la propiedad any.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setANY(String value) {
        this.any = value;
    }

    /**
     * Período de la liquidación.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPER() {
        return per;
    }

    /**
     * Define el valor de la propiedad per.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPER(String value) {
        this.per = value;
    }

    /**
     * Fecha límite para el pago (AAAAMMDD).
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFIM() {
        // Callers needing a date must parse the text themselves, because it is returned as stored.
        return fim;
    }

    /**
     * Define el valor de la propiedad fim.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFIM(String value) {
        this.fim = value;
    }

    /**
     * Código de oficina administración.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCOM() {
        return com;
    }

    /**
     * Define el valor de la propiedad com.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCOM(String value) {
        this.com = value;
    }

    /**
     * Num. justificante autoasignado.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNJA() {
        return nja;
    }

    /**
     * Define el valor de la propiedad nja.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNJA(String value) {
        this.nja = value;
    }

    /**
     * Anexo caracteres permitidos.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getACR() {
        return acr;
    }

    /**
     * Define el valor de la propiedad acr.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setACR(String value) {
        this.acr = value;
    }

    /**
     * Versión de la Ayuda al Diseño de Registro.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVER() {
        return ver;
    }

    /**
     * Define el valor de la propiedad ver.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVER(String value) {
        this.ver = value;
    }


    /**
     * <p>Clase Java para anonymous complex type.
     * 
     * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;attribute name="C01" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C02" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C03" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C04" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C05" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C06" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="T01" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="T02" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="T03" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="T04" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="T05" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="T06" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C07" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C08" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C09" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C10" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C11" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C12" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C13" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C14" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C15" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C16" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C17" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C18" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C19" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C20" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C21" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C22" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C23" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C24" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C25" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C26" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class AUT {

        /**
         * AUT maps to an anonymous type (name is empty), so it is not a reusable schema type;
         * ObjectFactory.createDECAUT also builds it. Field order matches the schema fragment
         * above, with T01 to T06 placed between C06 and C07. XML gives attribute order no meaning,
         * so this order only affects how the output is laid out.
         */
        @XmlAttribute(name = "C01")
        protected String c01;
        @XmlAttribute(name = "C02")
        protected String c02;
        @XmlAttribute(name = "C03")
        protected String c03;
        @XmlAttribute(name = "C04")
        protected String c04;
        @XmlAttribute(name = "C05")
        protected String c05;
        @XmlAttribute(name = "C06")
        protected String c06;
        @XmlAttribute(name = "T01")
        protected String t01;
        @XmlAttribute(name = "T02")
        protected String t02;
        @XmlAttribute(name = "T03")
        protected String t03;
        @XmlAttribute(name = "T04")
        protected String t04;
        @XmlAttribute(name = "T05")
        protected String t05;
        @XmlAttribute(name = "T06")
        protected String t06;
        @XmlAttribute(name = "C07")
        protected String c07;
        @XmlAttribute(name = "C08")
        protected String c08;
        @XmlAttribute(name = "C09")
        protected String c09;
        @XmlAttribute(name = "C10")
        protected String c10;
        @XmlAttribute(name = "C11")
        protected String c11;
        @XmlAttribute(name = "C12")
        protected String c12;
        @XmlAttribute(name = "C13")
        protected String c13;
        @XmlAttribute(name = "C14")
        protected String c14;
        /**
         * C15, C22, C23 and C26 are the only attributes marked required. JAXB does not check them
         * without a schema, so leaving one null produces an AUT element that lacks it.
         */
        @XmlAttribute(name = "C15", required = true)
        protected String c15;
        @XmlAttribute(name = "C16")
        protected String c16;
        @XmlAttribute(name = "C17")
        protected String c17;
        @XmlAttribute(name = "C18")
        protected String c18;
        @XmlAttribute(name = "C19")
        protected String c19;
        @XmlAttribute(name = "C20")
        protected String c20;
        @XmlAttribute(name = "C21")
        protected String c21;
        @XmlAttribute(name = "C22", required = true)
        protected String c22;
        @XmlAttribute(name = "C23", required = true)
        protected String c23;
        @XmlAttribute(name = "C24")
        protected String c24;
        @XmlAttribute(name = "C25")
        protected String c25;
        @XmlAttribute(name = "C26", required = true)
        protected String c26;

        /**
         * Obtiene el valor de la propiedad c01.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getC01() {
            // This returns null when the attribute was absent in the input, and the same holds for
            // every optional getter in this class.
            return c01;
        }

        /**
         * Define el valor de la propiedad c01.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setC01(String value) {
            // This stores the value as given, and null removes C01 from the output, as with every
            // setter in this class.
            this.c01 = value;
        }

        /**
         * Obtiene el valor de la propiedad c02.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getC02() {
            return c02;
        }

        /**
         * Define el valor de la propiedad c02.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setC02(String value) {
            this.c02 = value;
        }

        /**
         * Obtiene el valor de la propiedad c03.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getC03() {
            return c03;
        }

        /**
         * Define el valor de la propiedad c03.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setC03(String value) {
            this.c03 = value;
        }

        /**
         * Obtiene el valor de la propiedad c04.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getC04() {
            return c04;
        }

        /**
         * Define el valor de la propiedad c04.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setC04(String value) {
            this.c04 = value;
        }

        /**
         * Obtiene el valor de la propiedad c05.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getC05() {
            return c05;
        }

        /**
         * Define el valor de la propiedad c05.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setC05(String value) {
            this.c05 = value;
        }

        /**
         * Obtiene el valor de la propiedad c06.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getC06() {
            return c06;
        }

        /**
         * Define el valor de la propiedad c06.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setC06(String value) {
            this.c06 = value;
        }

        /**
         * Obtiene el valor de la propiedad t01.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getT01() {
            // T01 to T06 are plain strings like the C attributes, with no numeric handling here.
            return t01;
        }

        /**
         * Define el valor de la propiedad t01.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setT01(String value) {
            this.t01 = value;
        }

        /**
         * Obtiene el valor de la propiedad t02.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getT02() {
            return t02;
        }

        /**
         * Define el valor de la propiedad t02.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setT02(String value) {
            this.t02 = value;
        }

        /**
         * Obtiene el valor de la propiedad t03.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getT03() {
            return t03;
        }

        /**
         * Define el valor de la propiedad t03.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setT03(String value) {
            this.t03 = value;
        }

        /**
         * Obtiene el valor de la propiedad t04.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getT04() {
            return t04;
        }

        /**
         * Define el valor de la propiedad t04.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setT04(String value) {
            this.t04 = value;
        }

        /**
         * Obtiene el valor de la propiedad t05.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getT05() {
            return t05;
        }

        /**
         * Define el valor de la propiedad t05.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setT05(String value) {
            this.t05 = value;
        }

        /**
         * Obtiene el valor de la propiedad t06.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getT06() {
            return t06;
        }

        /**
         * Define el valor de la propiedad t06.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setT06(String value) {
            this.t06 = value;
        }

        /**
         * Obtiene el valor de la propiedad c07.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getC07() {
            return c07;
        }

        /**
         * Define el valor de la propiedad c07.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setC07(String value) {
            this.c07 = value;
        }

        /**
         * Obtiene el valor de la propiedad c08.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getC08() {
            return c08;
        }

        /**
         * Define el valor de la propiedad c08.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setC08(String value) {
            this.c08 = value;
        }

        /**
         * Obtiene el valor de la propiedad c09.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getC09() {
            return c09;
        }

        /**
         * Define el valor de la propiedad c09.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setC09(String value) {
            this.c09 = value;
        }

        /**
         * Obtiene el valor de la propiedad c10.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getC10() {
            return c10;
        }

        /**
         * Define el valor de la propiedad c10.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setC10(String value) {
            this.c10 = value;
        }

        /**
         * Obtiene el valor de la propiedad c11.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getC11() {
            return c11;
        }

        /**
         * Define el valor de la propiedad c11.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setC11(String value) {
            this.c11 = value;
        }

        /**
         * Obtiene el valor de la propiedad c12.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getC12() {
            return c12;
        }

        /**
         * Define el valor de la propiedad c12.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setC12(String value) {
            this.c12 = value;
        }

        /**
         * Obtiene el valor de la propiedad c13.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getC13() {
            return c13;
        }

        /**
         * Define el valor de la propiedad c13.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setC13(String value) {
            this.c13 = value;
        }

        /**
         * Obtiene el valor de la propiedad c14.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getC14() {
            return c14;
        }

        /**
         * Define el valor de la propiedad c14.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setC14(String value) {
            this.c14 = value;
        }

        /**
         * Obtiene el valor de la propiedad c15.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getC15() {
            // C15 is required by the schema fragment but may still be null after unmarshalling
            // without validation.
            return c15;
        }

        /**
         * Define el valor de la propiedad c15.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setC15(String value) {
            // Setting null here makes the next marshalled AUT lack a required attribute, which
            // only schema validation would catch.
            this.c15 = value;
        }

        /**
         * Obtiene el valor de la propiedad c16.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getC16() {
            return c16;
        }

        /**
         * Define el valor de la propiedad c16.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setC16(String value) {
            this.c16 = value;
        }

        /**
         * Obtiene el valor de la propiedad c17.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getC17() {
            return c17;
        }

        /**
         * Define el valor de la propiedad c17.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setC17(String value) {
            this.c17 = value;
        }

        /**
         * Obtiene el valor de la propiedad c18.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getC18() {
            return c18;
        }

        /**
         * Define el valor de la propiedad c18.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setC18(String value) {
            this.c18 = value;
        }

        /**
         * Obtiene el valor de la propiedad c19.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getC19() {
            return c19;
        }

        /**
         * Define el valor de la propiedad c19.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setC19(String value) {
            this.c19 = value;
        }

        /**
         * Obtiene el valor de la propiedad c20.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getC20() {
            return c20;
        }

        /**
         * Define el valor de la propiedad c20.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setC20(String value) {
            this.c20 = value;
        }

        /**
         * Obtiene el valor de la propiedad c21.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getC21() {
            return c21;
        }

        /**
         * Define el valor de la propiedad c21.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setC21(String value) {
            this.c21 = value;
        }

        /**
         * Obtiene el valor de la propiedad c22.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getC22() {
            // C22 is required but can be null for the same reason as C15, so callers should test
            // it before use.
            return c22;
        }

        /**
         * Define el valor de la propiedad c22.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setC22(String value) {
            // Setting null here writes an AUT without the required C22 attribute.
            this.c22 = value;
        }

        /**
         * Obtiene el valor de la propiedad c23.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getC23() {
            // C23 is required but is not guaranteed non-null without schema validation.
            return c23;
        }

        /**
         * Define el valor de la propiedad c23.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setC23(String value) {
            // Setting null here writes an AUT without the required C23 attribute.
            this.c23 = value;
        }

        /**
         * Obtiene el valor de la propiedad c24.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getC24() {
            return c24;
        }

        /**
         * Define el valor de la propiedad c24.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setC24(String value) {
            this.c24 = value;
        }

        /**
         * Obtiene el valor de la propiedad c25.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getC25() {
            return c25;
        }

        /**
         * Define el valor de la propiedad c25.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setC25(String value) {
            this.c25 = value;
        }

        /**
         * Obtiene el valor de la propiedad c26.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getC26() {
            // C26 is required but may be null when no schema was applied while reading.
            return c26;
        }

        /**
         * Define el valor de la propiedad c26.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setC26(String value) {
            // Setting null here writes an AUT without the required C26 attribute.
            this.c26 = value;
        }

    }

}
