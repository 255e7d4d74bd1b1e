/*
 * Plain data holder for one occurrence. It holds ids for the client and application plus their
 * objects, a BotaoPS, an integer situation, a timestamp, and two strings for the service protocol
 * and a note. Getters and setters read and write the fields directly, with no checks, so unset
 * fields stay zero or null.
 */
package br.com.cymetor.conecte.infra.model;

import java.util.Date;

public class Ocorrencia {

    private int idOcorrencia;
    private int idCliente;
    /**
     * idAplicativo and idCliente are kept apart from the aplicativo and cliente objects; no code
     * here syncs an id with its object, so callers must set both.
     */
    private int idAplicativo;
    private Aplicativo aplicativo;
    private Cliente cliente;
    private BotaoPS botaoPS;
    /**
     * A bare int with no range checks; any value is accepted and the default is 0.
     */
    private int ocorrenciaSituacao;
    /**
     * The setter stores the caller's Date reference rather than a copy, so mutating it afterwards
     * changes this occurrence.
     */
    private Date dataHora;
    /**
     * Both strings stay null until set.
     */
    private String protocoloAtendimento;
    private String observacao;

    public int getIdOcorrencia() {
        return idOcorrencia;
    }

    public void setIdOcorrencia(int idOcorrencia) {
        this.idOcorrencia = idOcorrencia;
    }

    public Date getDataHora() {
        return dataHora;
    }

    public void setDataHora(Date dataHora) {
        this.dataHora = dataHora;
    }

    public String getProtocoloAtendimento() {
        return protocoloAtendimento;
    }

    public void setProtocoloAtendimento(String protocoloAtendimento) {
        this.protocoloAtendimento = protocoloAtendimento;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public int getOcorrenciaSituacao() {
        return ocorrenciaSituacao;
    }

    public void setOcorrenciaSituacao(int ocorrenciaSituacao) {
        this.ocorrenciaSituacao = ocorrenciaSituacao;
    }

    public int getIdCliente() {
        return idCliente;
    }

    public void setIdCliente(int idCliente) {
        this.idCliente = idCliente;
    }

    public int getIdAplicativo() {
        return idAplicativo;
    }

    public void setIdAplicativo(int idAplicativo) {
        this.idAplicativo = idAplicativo;
    }

    public Aplicativo getAplicativo() {
        return aplicativo;
    }

    public void setAplicativo(Aplicativo aplicativo) {
        this.aplicativo = aplicativo;
    }

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public BotaoPS getBotaoPS() {
        return botaoPS;
    }

    public void setBotaoPS(BotaoPS botaoPS) {
        this.botaoPS = botaoPS;
    }
}
