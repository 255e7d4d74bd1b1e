package br.com.cymetor.conecte.infra.model;

/**
 * What a device sends on the information characteristic; Gson fills it from that JSON, so the
 * field names are the JSON keys.
 */
public class DispositivoInformacao {

    /**
     * DispositivoService.SIRENE or DispositivoService.BOTAO_PS.
     */
    private int tipo;

    private boolean conectado;

    public int getTipo() {
        return tipo;
    }

    public boolean isConectado() {
        return conectado;
    }
}
