/*
 * Records one recipient's share of a ticket: id, phone, name, participation, message, price and
 * percentage. The class is Serializable. Constructors fill it either from a Relation, which
 * supplies phone, related client id and name, or from a group, whose id and name go into idusuario
 * and nombre. The richer constructor of each kind chains to the simpler one and then adds the
 * message, and for relations also the price and percentage.
 */
package com.cydabex.beans;

import com.cydabex.beans.groups.GroupInfoBase;

import java.io.Serializable;

public class ComparticionUsuario implements Serializable {
    private Long idusuario;
    private String telefono;
    private String nombre;
    private Double participacion;
    private String mensaje;
    private Double precio;
    private Double porcentajeBase100;

    public ComparticionUsuario() {
    }

    /**
     * Replaces a null message with an empty string and stores it, so this getter never returns
     * null and the field changes on first read.
     */
    public String getMensaje() {
        if(mensaje==null){
            mensaje= new String();
        }
        return mensaje;
    }

    public ComparticionUsuario(Long idusuario) {
        this.idusuario = idusuario;
    }

    /**
     * Copies only phone, client id and name. Price, percentage and participation stay null.
     */
    public ComparticionUsuario(Relation relacion) {
        this.telefono = relacion.getTelefono();
        this.idusuario = relacion.getClienteRelacionId();
        this.nombre = relacion.getNombre();
    }
    /**
     * The relation's own share amount takes priority over the porcentajeBase100 argument. A
     * relation with 25.0 and an argument of 50 stores 25.0, and with a null amount it stores 50.0.
     */
    public ComparticionUsuario(Relation relacion, String mensaje, double precio, double porcentajeBase100) {
        this(relacion);
        this.mensaje = mensaje;
        this.precio = precio;
        if(relacion.getCantidadCompartir()!=null){
            setPorcentajeBase100(relacion.getCantidadCompartir());
        }else{
            setPorcentajeBase100(porcentajeBase100);
        }
    }

    /**
     * A group's id is stored in idusuario, so for group shares that field holds a group id.
     */
    public ComparticionUsuario(GroupInfoBase group){
        this.idusuario = group.getId();
        this.nombre = group.getName();
    }

    public ComparticionUsuario(GroupInfoBase group, String mensaje){
        this(group);
        this.mensaje = mensaje;
    }

    public Long getIdusuario() {
        return idusuario;
    }

    public String getNombre() {
        return nombre;
    }

    public Double getParticipacion() {
        return participacion;
    }

    public Double getPorcentajeBase100() {
        return porcentajeBase100;
    }

    public Double getPrecio() {
        return precio;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setIdusuario(Long idusuario) {
        this.idusuario = idusuario;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setParticipacion(Double participacion) {
        this.participacion = participacion;
    }

    public void setPorcentajeBase100(Double porcentajeBase100) {
        this.porcentajeBase100 = porcentajeBase100;
    }

    public void setPrecio(Double precio) {
        this.precio = precio;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    @Override
    public String toString() {
        return "ComparticionUsuario{" +
                "idusuario=" + idusuario +
                ", telefono='" + telefono + '\'' +
                ", nombre='" + nombre + '\'' +
                ", participacion=" + participacion +
                ", mensaje='" + mensaje + '\'' +
                ", precio=" + precio +
                ", porcentajeBase100=" + porcentajeBase100 +
                '}';
    }
}
