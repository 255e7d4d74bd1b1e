/*
 * Shared handler for the navigation drawer. init writes the stored Aplicativo's description into
 * the drawer header, or the nenhum text when none is stored. itemSelected closes the drawer and
 * acts on the chosen entry: nav_inicio returns to DispositivoActivity, and nav_sair deletes the
 * stored Aplicativo and opens EntrarActivity. The current activity and the database are reached
 * through the Util passed in.
 */
package br.com.cymetor.conecte.infra.common;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.widget.TextView;

import br.com.cymetor.conecte.infra.R;
import br.com.cymetor.conecte.infra.activity.DispositivoActivity;
import br.com.cymetor.conecte.infra.activity.EntrarActivity;
import br.com.cymetor.conecte.infra.model.Aplicativo;

public class MainMenu {
	
	private Util util;

	public MainMenu(Util util) {
		this.util = util;
	}
	
	private void limparPilhaJanelas() {
		if (!(util.getActivity() instanceof DispositivoActivity)) {
			Intent intent = new Intent(util.getActivity(), DispositivoActivity.class);
			// CLEAR_TOP together with SINGLE_TOP finishes the activities above an existing
			// DispositivoActivity and reuses it instead of creating another.
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			util.getActivity().startActivity(intent);
		}
	}
	
	public void init(NavigationView navigationView) {
		Aplicativo aplicativo = util.getAplicativo();
		TextView textViewCliente = navigationView.getHeaderView(0).findViewById(R.id.textViewCliente);
		textViewCliente.setText(aplicativo == null ? util.getResourceString(R.string.nenhum) : aplicativo.getDescricao());
	}

	public boolean itemSelected(MenuItem item) {
		DrawerLayout drawer = util.getActivity().findViewById(R.id.drawer_layout);
		drawer.closeDrawer(GravityCompat.START);
		
		int id = item.getItemId();
		if (id == R.id.nav_inicio) {
			limparPilhaJanelas();
		} else if (id == R.id.nav_sair) {
			util.deletarAplicativo();
			Intent intent = new Intent(util.getActivity(), EntrarActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			util.getActivity().startActivity(intent);
		}
		
		// Always reports the item as handled, even for ids not listed here.
		return true;
	}
}
