/*
 * Plain data holder for one history entry: an integer id, an integer modificacao, a timestamp, a
 * client id, and paired id/object references for an Aplicativo and a Desktop. Getters and setters
 * read and write the fields directly, with no checks and no defaults beyond Java's zero and null.
 */
package br.com.cymetor.conecte.infra.model;

import java.util.Date;

public class HistoricoAtivacaoDeteccao {

    private int idHistoricoAtivacaoDeteccao;
    private int modificacao;
    /**
     * The setter stores the caller's Date reference, so later changes to that Date show through
     * this object.
     */
    private Date dataHoraModificacao;
    private int idCliente;
    /**
     * idAplicativo and aplicativo are independent fields; nothing here keeps them in agreement, so
     * set both when linking an application.
     */
    private int idAplicativo;
    private Aplicativo aplicativo;
    /**
     * Same pairing as the application fields: idDesktop is not derived from desktop, nor desktop
     * from idDesktop.
     */
    private int idDesktop;
    private Desktop desktop;

    public int getIdHistoricoAtivacaoDeteccao() {
        return idHistoricoAtivacaoDeteccao;
    }

    public void setIdHistoricoAtivacaoDeteccao(int idHistoricoAtivacaoDeteccao) {
        this.idHistoricoAtivacaoDeteccao = idHistoricoAtivacaoDeteccao;
    }

    public int getModificacao() {
        return modificacao;
    }

    public void setModificacao(int modificacao) {
        this.modificacao = modificacao;
    }

    public Date getDataHoraModificacao() {
        return dataHoraModificacao;
    }

    public void setDataHoraModificacao(Date dataHoraModificacao) {
        this.dataHoraModificacao = dataHoraModificacao;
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

    public int getIdDesktop() {
        return idDesktop;
    }

    public void setIdDesktop(int idDesktop) {
        this.idDesktop = idDesktop;
    }

    public Desktop getDesktop() {
        return desktop;
    }

    public void setDesktop(Desktop desktop) {
        this.desktop = desktop;
    }
}
