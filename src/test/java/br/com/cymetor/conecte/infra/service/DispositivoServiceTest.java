package br.com.cymetor.conecte.infra.service;

import static br.com.cymetor.conecte.infra.Apoio.noAlcance;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.cymetor.conecte.infra.Apoio;
import br.com.cymetor.conecte.infra.model.DispositivoInformacao;
import br.com.cymetor.conecte.infra.stubs.DispositivoStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DispositivoServiceTest {

    private static DispositivoInformacao informacao(DispositivoStub dispositivo) {
        return DispositivoService.dispositivos.get(dispositivo.endereco()).getDispositivoInformacao();
    }

    @Test
    public void descobreAtualizaERemoveOsDispositivos() {
        Apoio.iniciarBusca();
        DispositivoStub sirene = noAlcance("Sirene Portaria", DispositivoService.SIRENE, true, true);
        DispositivoStub botao = noAlcance("Botão Recepção", DispositivoService.BOTAO_PS, false, true);

        assertEquals(2, DispositivoService.dispositivos.size());
        assertEquals(DispositivoService.SIRENE, informacao(sirene).getTipo());
        assertTrue(informacao(sirene).isConectado());
        assertEquals(DispositivoService.BOTAO_PS, informacao(botao).getTipo());
        assertFalse(informacao(botao).isConectado());

        botao.setConectado(true);
        assertTrue(informacao(botao).isConectado());

        sirene.desconectar();
        assertFalse(DispositivoService.dispositivos.containsKey(sirene.endereco()));
        assertTrue(DispositivoService.dispositivos.containsKey(botao.endereco()));
    }

    @Test
    public void dispositivoSemOServicoDoAppEhFechado() {
        Apoio.iniciarBusca();
        DispositivoStub outro = noAlcance("Outro", DispositivoService.SIRENE, true, false);
        assertTrue(outro.fechado());
        assertTrue(DispositivoService.dispositivos.isEmpty());
    }
}
