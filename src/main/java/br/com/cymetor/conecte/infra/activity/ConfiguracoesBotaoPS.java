package br.com.cymetor.conecte.infra.activity;

/**
 * Settings of one panic button: the siren's settings screen, except that the identification is
 * changed by AlterarIdentificacaoBotaoPSActivity.
 */
public class ConfiguracoesBotaoPS extends ConfiguracoesSireneActivity {

    @Override
    protected Class<?> telaIdentificacao() {
        return AlterarIdentificacaoBotaoPSActivity.class;
    }
}
