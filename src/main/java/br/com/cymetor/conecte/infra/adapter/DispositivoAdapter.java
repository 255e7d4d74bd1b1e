/*
 * Shows every entry of the shared DispositivoService.dispositivos map as one button in a
 * RecyclerView, labelled with the device name and marked with a green or red circle by connection
 * state. Rows are found by their position in the map's key set, so the map's iteration order
 * decides which device each row shows, and getItemCount reads the size of the same map. Clicking a
 * row opens a settings screen chosen by device type and passes the Bluetooth address as the
 * "dispositivoAddress" extra. The DispositivoActivity given to the constructor starts that screen.
 */
package br.com.cymetor.conecte.infra.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import br.com.cymetor.conecte.infra.R;
import br.com.cymetor.conecte.infra.activity.ConfiguracoesBotaoPS;
import br.com.cymetor.conecte.infra.activity.ConfiguracoesSireneActivity;
import br.com.cymetor.conecte.infra.activity.DispositivoActivity;
import br.com.cymetor.conecte.infra.model.DispositivoBluetooth;
import br.com.cymetor.conecte.infra.service.DispositivoService;

public class DispositivoAdapter extends RecyclerView.Adapter<DispositivoAdapter.ViewHolder> {

	/**
	 * Host activity, used both as the Intent context and to start the settings screens.
	 */
	private DispositivoActivity dispositivoActivity;

	public DispositivoAdapter(DispositivoActivity context) {
		super();
		this.dispositivoActivity = context;
	}

	static class ViewHolder extends RecyclerView.ViewHolder {

		private Button buttonDispositivo;
		
		ViewHolder(View view) {
			super(view);
			buttonDispositivo = itemView.findViewById(R.id.buttonDispositivo);
		}
	}
	
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_dispositivo, parent, false);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

		// Position becomes a key by copying the key set to an array on each bind; for example,
		// position 2 takes the third key in iteration order. The map must not shrink between
		// getItemCount and bind, or the array index is out of range.
		DispositivoBluetooth dispositivoBluetooth = DispositivoService.dispositivos.get(DispositivoService.dispositivos.keySet().toArray()[position]);
		
		viewHolder.buttonDispositivo.setText(dispositivoBluetooth.getDevice().getName());
		
		int circle = dispositivoBluetooth.getDispositivoInformacao().isConectado() ? 
						R.drawable.circle_green : 
						R.drawable.circle_red;
		
		viewHolder.buttonDispositivo.setCompoundDrawablesWithIntrinsicBounds(circle, 0, 0, 0);
		
		viewHolder.buttonDispositivo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The device is looked up again at click time with the captured position, so the
				// click uses what the map holds then, not what it held at bind time.
				DispositivoBluetooth dispositivoBluetooth = DispositivoService.dispositivos.get(DispositivoService.dispositivos.keySet().toArray()[position]);
				
				
				// Types other than SIRENE and BOTAO_PS fall through, and the click does nothing.
				if (dispositivoBluetooth.getDispositivoInformacao().getTipo() == DispositivoService.SIRENE) {
					Intent intent = new Intent(dispositivoActivity, ConfiguracoesSireneActivity.class);
					intent.putExtra("dispositivoAddress", dispositivoBluetooth.getDevice().getAddress());
					dispositivoActivity.startActivity(intent);
				} else if (dispositivoBluetooth.getDispositivoInformacao().getTipo() == DispositivoService.BOTAO_PS) {
					Intent intent = new Intent(dispositivoActivity, ConfiguracoesBotaoPS.class);
					intent.putExtra("dispositivoAddress", dispositivoBluetooth.getDevice().getAddress());
					dispositivoActivity.startActivity(intent);
				}
			}
			
		});
	}

	@Override
	public int getItemCount() {
		return DispositivoService.dispositivos.size();
	}
}
